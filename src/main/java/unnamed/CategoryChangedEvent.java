package unnamed;

/** Posted when the favourite categories change: type 0 added, 1 deleted, 2 updated, 3 reloaded. */
public class CategoryChangedEvent {
    private final int type;

    public CategoryChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
