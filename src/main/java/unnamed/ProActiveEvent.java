package unnamed;

/**
 * Asks the open ProActiveDialogFragment to show another page (codes as in its navigateToPage:
 * 1 login, 2 reset password, 7 close, 8 register, ...).
 */
public class ProActiveEvent {
    public final int page;

    public ProActiveEvent(int page) {
        this.page = page;
    }
}
