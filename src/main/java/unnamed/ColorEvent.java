package unnamed;

/**
 * Posted when a signed-in user's data was updated at start-up and the favourites should be synced.
 */
public class ColorEvent {
}
