package unnamed;

/**
 * Posted when the inspiration rows must be redrawn over the same list (for example a category's
 * lock state changed).
 */
public class RefreshInspirationListEvent {
}
