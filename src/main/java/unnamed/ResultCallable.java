/*
 * Callable whose call declares no checked exception, so callers need no try/catch.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * 想要一个返回结果，不要啥错误抛出
 */
public interface ResultCallable<T> extends Callable<T> {
  @Override
  T call();
}
