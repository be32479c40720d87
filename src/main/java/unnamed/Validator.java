package unnamed;

/**
 * Input checks of the account forms.
 */
public final class Validator {
    private Validator() {
    }

    /** A password has 6 to 20 characters. */
    public static boolean isPasswordValid(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }
}
