package unnamed;

/**
 * Posted when the palette display mode changes; mode is the new value (0, 1 or 2).
 */
public class RefreshColorCardTypeEvent {
    public final int mode;

    public RefreshColorCardTypeEvent(int mode) {
        this.mode = mode;
    }
}
