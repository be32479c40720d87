package unnamed;

/**
 * Callback types of the app's data calls.
 */
public final class Api {
    private Api() {
    }

    /** Gets the result of a data call on the main thread (null when there is none). */
    public interface Callback<T> {
        void onResult(T result);
    }
}
