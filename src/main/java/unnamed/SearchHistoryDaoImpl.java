/*
 * Maps SearchHistoryBean objects to and from the SearchHistory table. The constructor builds one
 * insert statement and one delete statement, and each is reused for every call. insert and delete
 * each run inside a transaction that is marked successful only after the statement returns, so an
 * exception rolls it back. getAll copies every cursor row into a new bean.
 */
package unnamed;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvevo.colorcapture.bean.dao.SearchHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room-style DAO over the SearchHistory table. */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryBean> __insertionAdapterOfSearchHistoryBean;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryBean> __deletionAdapterOfSearchHistoryBean;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryBean = new EntityInsertionAdapter<SearchHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an ID of 0 into NULL, so SQLite assigns a fresh rowid: a bean with ID
        // 0 becomes a new row, while one with ID 7 is written as 7. If that ID already exists, OR
        // ABORT makes the insert throw rather than overwrite the row.
        return "INSERT OR ABORT INTO `SearchHistory` (`ID`,`Name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
        stmt.bindLong(1, value.ID);
        // A null Name is bound explicitly as SQL NULL, because bindString does not accept null.
        if (value.Name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Name);
        }
      }
    };
    this.__deletionAdapterOfSearchHistoryBean = new EntityDeletionOrUpdateAdapter<SearchHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // The match is on ID alone, so Name is ignored, and a bean whose ID is not in the table
        // deletes nothing.
        return "DELETE FROM `SearchHistory` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
        stmt.bindLong(1, value.ID);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public long insert(SearchHistoryBean history) {
    // Throws if a suspending transaction is active on this database; the blocking transaction
    // below must not run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid that was written; SearchHistoryManager copies it back into bean.ID.
      long _result = __insertionAdapterOfSearchHistoryBean.insertAndReturnId(history);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(SearchHistoryBean history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the statement removed, which is 0 when no row has that
      // ID.
      int _total = __deletionAdapterOfSearchHistoryBean.handle(history);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchHistoryBean> getAll() {
    // Rows that get a rowid from SQLite usually have larger IDs than older rows, so ID DESC puts
    // the newest entries first.
    final String _sql = "SELECT * FROM SearchHistory ORDER BY ID DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistoryBean _item = new SearchHistoryBean();
        _item.ID = _cursor.getLong(_cursorIndexOfID);
        _item.Name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to its pool even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
