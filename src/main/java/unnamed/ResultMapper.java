/*
 * Converts a value of type T to R; map may throw any exception.
 */
package unnamed;

public interface ResultMapper<T, R> {

    R map(T t) throws Exception;
}
