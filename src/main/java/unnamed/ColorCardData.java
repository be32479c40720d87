package unnamed;

/**
 * The palette list handed to the colour-card screen.
 */
public class ColorCardData extends CacheData {
}
