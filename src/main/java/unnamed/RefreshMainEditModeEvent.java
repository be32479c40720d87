package unnamed;

/**
 * Posted when the favourites page enters or leaves edit mode; the main screen hides its tabs while
 * it lasts.
 */
public class RefreshMainEditModeEvent {
    private final boolean editMode;

    public RefreshMainEditModeEvent(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }
}
