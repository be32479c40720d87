package unnamed;

/**
 * The server failed on its side (HTTP 5xx).
 */
public class ServerException extends RuntimeException {

    public ServerException(String message) {
        super(message);
    }
}
