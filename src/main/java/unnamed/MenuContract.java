package unnamed;

/**
 * The old menu screen (page/menu/MenuActivity) and its presenter.
 */
public interface MenuContract {

    /** Gives the presenter the screen (a Context) it works for. */
    interface ContextProvider {
        Object getHost();
    }
}
