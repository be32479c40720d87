package unnamed;

/**
 * The server could not be reached or gave no answer.
 */
public class NetworkException extends RuntimeException {

    public NetworkException(String message) {
        super(message);
    }
}
