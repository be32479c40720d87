package unnamed;

/**
 * Receives the result of a background job on the main thread.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
