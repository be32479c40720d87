package unnamed;

/**
 * Posted when the ProActiveDialogFragment (login / pay / activation dialog) went away.
 */
public class ProActiveCloseEvent {
}
