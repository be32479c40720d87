package unnamed;

/** Posted when a tab starts its selection animation, so the previously selected tab scales down. */
public class TabAnimationEvent {
}
