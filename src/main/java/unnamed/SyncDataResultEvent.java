package unnamed;

/**
 * Posted when a sync of the user's palettes with the server has finished.
 */
public class SyncDataResultEvent {
    public final boolean success;

    public SyncDataResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
