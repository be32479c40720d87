package unnamed;

/**
 * A request the server answered with an error, or a step of a server flow that failed; the
 * message is meant for the user.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
