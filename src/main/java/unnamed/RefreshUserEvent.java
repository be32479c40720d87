package unnamed;

/**
 * Posted whenever the signed-in user (or the lack of one) changed, so screens redraw account state.
 */
public class RefreshUserEvent {
}
