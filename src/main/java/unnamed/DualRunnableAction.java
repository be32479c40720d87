package unnamed;

/**
 * Consumer of two Runnables
 */

public interface DualRunnableAction {
    /**
     * Receives two runnables at once; what each means is up to the caller.
     */
    void accept(Runnable r1, Runnable r2);
}
