package unnamed;

/**
 * Posted when the signed-in user's palettes were fetched and the palette lists should reload.
 */
public class PaletteSyncEvent {
    private final boolean success;

    public PaletteSyncEvent() {
        this(true);
    }

    /** success: false when a palette sync failed and the lists keep what they had. */
    public PaletteSyncEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
