package unnamed;

/**
 * Posted after the user has shared the app (see ShareAppActivity); InspirationFragment redraws its
 * rows, as the early-access category's lock depends on it.
 */
public class ShareSuccessEvent {
}
