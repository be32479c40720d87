/*
 * Implements TodayPaletteDao over a Room database. Insert, update and delete go through statement
 * adapters built once in the constructor, and each of these writes runs in its own transaction;
 * getAll reads the rows with a cursor. The palette list passes through TodayPaletteConverter both
 * ways: bindColumns writes it as JSON text or NULL, and getAll turns that text back into a list.
 * Columns are bound by position, so the SQL column order and bindColumns must stay in step.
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

import com.pelvevo.colorcapture.bean.dao.TodayPaletteDaoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room-style DAO over today_palette; the palettes are kept as JSON in column `data`. */
public final class TodayPaletteDaoImpl implements TodayPaletteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TodayPaletteDaoBean> __insertionAdapterOfTodayPaletteDaoBean;

  private final EntityDeletionOrUpdateAdapter<TodayPaletteDaoBean> __deletionAdapterOfTodayPaletteDaoBean;

  private final EntityDeletionOrUpdateAdapter<TodayPaletteDaoBean> __updateAdapterOfTodayPaletteDaoBean;

  public TodayPaletteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTodayPaletteDaoBean = new EntityInsertionAdapter<TodayPaletteDaoBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0, leaving the database to supply the id, while
        // any other id is inserted as given; insertAndReturnId answers the new row id.
        return "INSERT OR ABORT INTO `today_palette` (`id`,`create_time`,`data`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodayPaletteDaoBean value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfTodayPaletteDaoBean = new EntityDeletionOrUpdateAdapter<TodayPaletteDaoBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `today_palette` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodayPaletteDaoBean value) {
        // Only the id is bound, so a row is matched by its key whatever the bean's other fields
        // hold.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTodayPaletteDaoBean = new EntityDeletionOrUpdateAdapter<TodayPaletteDaoBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `today_palette` SET `id` = ?,`create_time` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodayPaletteDaoBean value) {
        bindColumns(stmt, value);
        // Position 4 is the WHERE id. Because position 1 binds the same id, an update never moves
        // a row to a different key.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  /** Binds the three columns at positions 1 to 3, in the table's column order. */
  private static void bindColumns(SupportSQLiteStatement stmt, TodayPaletteDaoBean value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getCreateTime());
    // A null palette list is bound as SQL NULL rather than as JSON text, and getAll maps that NULL
    // back to null.
    final String _tmp = TodayPaletteConverter.fromPalettes(value.getPalettes());
    if (_tmp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public long insert(TodayPaletteDaoBean bean) {
    // Room rejects this call inside a suspending transaction. endTransaction in finally commits
    // only if setTransactionSuccessful was reached, so an exception from the insert leaves nothing
    // written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTodayPaletteDaoBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(TodayPaletteDaoBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle answers the number of rows changed: 0 when no row has the bean's id. delete returns
      // its count the same way.
      int _total = __updateAdapterOfTodayPaletteDaoBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(TodayPaletteDaoBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfTodayPaletteDaoBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TodayPaletteDaoBean> getAll() {
    final String _sql = "SELECT * FROM today_palette ORDER BY create_time DESC";
    // The query takes no arguments, hence 0. The pooled statement goes back through release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfPalettes = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // An empty table gives an empty list, never null.
      final List<TodayPaletteDaoBean> _result = new ArrayList<TodayPaletteDaoBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TodayPaletteDaoBean _item = new TodayPaletteDaoBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        // A NULL data column stays null through toPalettes, so an item's palettes may be null.
        final String _tmp = _cursor.isNull(_cursorIndexOfPalettes) ? null : _cursor.getString(_cursorIndexOfPalettes);
        _item.setPalettes(TodayPaletteConverter.toPalettes(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
