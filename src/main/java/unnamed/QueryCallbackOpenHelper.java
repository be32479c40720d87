/*
 * Wraps another open helper. The database name, the write-ahead logging switch and close go
 * straight to the delegate, while Y() wraps what the delegate's Y() returns in a
 * QueryCallbackDatabase carrying the callback and its executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class QueryCallbackOpenHelper implements SupportSQLiteOpenHelper, DelegatingOpenHelper {

  public final SupportSQLiteOpenHelper delegate;
  public final Executor queryCallbackExecutor;
  public final RoomDatabase.QueryCallback queryCallback;

  public QueryCallbackOpenHelper(SupportSQLiteOpenHelper delegate, RoomDatabase.QueryCallback queryCallback,
      Executor queryCallbackExecutor) {
    this.delegate = delegate;
    this.queryCallback = queryCallback;
    this.queryCallbackExecutor = queryCallbackExecutor;
  }

  @Override
  public String getDatabaseName() { return delegate.getDatabaseName(); }

  /**
   * Each call builds a new wrapper, and every wrapper shares the callback and executor given to
   * the constructor.
   */
  @Override
  public SupportSQLiteDatabase Y() {
    return new QueryCallbackDatabase(delegate.Y(), queryCallback, queryCallbackExecutor);
  }

  @Override
  public void setWriteAheadLoggingEnabled(boolean enabled) {
    delegate.setWriteAheadLoggingEnabled(enabled);
  }

  @Override
  public SupportSQLiteOpenHelper getDelegate() {
    return delegate;
  }

  @Override
  public void close() { delegate.close(); }
}
