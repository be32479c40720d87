/*
 * Maps PaletteCategoryBean objects to and from rows of favourite_palette_category through three
 * statement adapters built once in the constructor, plus a hand-written query in getAll. Insert
 * and update bind their ten columns through the shared bindColumns, so both write the same column
 * positions. Update adds the uuid again as its WHERE argument. Each write runs in its own
 * transaction that commits only when the adapter returns normally. Callers must not be inside a
 * suspending transaction, which assertNotSuspendingTransaction checks first.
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

import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room-style DAO over favourite_palette_category; the primary key is uuid, not id. */
public final class FavouritePaletteCategoryDaoImpl implements FavouritePaletteCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaletteCategoryBean> __insertionAdapterOfPaletteCategoryBean;

  private final EntityDeletionOrUpdateAdapter<PaletteCategoryBean> __deletionAdapterOfPaletteCategoryBean;

  private final EntityDeletionOrUpdateAdapter<PaletteCategoryBean> __updateAdapterOfPaletteCategoryBean;

  /**
   * Builds each adapter once, and each compiles its SQL from createQuery against the given
   * database.
   */
  public FavouritePaletteCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaletteCategoryBean = new EntityInsertionAdapter<PaletteCategoryBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a uuid of 0 as NULL, so a new bean still holding the default 0 is
        // not stored under the literal key 0. OR ABORT makes a constraint conflict throw and roll
        // back this insert.
        return "INSERT OR ABORT INTO `favourite_palette_category` (`uuid`,`id`,`name`,`server_id`,`order_id`,`act`,`create_time`,`update_time`,`user_id`,`data_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaletteCategoryBean value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfPaletteCategoryBean = new EntityDeletionOrUpdateAdapter<PaletteCategoryBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by uuid only, so the bean's id field plays no part in which row is
        // deleted.
        return "DELETE FROM `favourite_palette_category` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaletteCategoryBean value) {
        stmt.bindLong(1, value.uuid);
      }
    };
    this.__updateAdapterOfPaletteCategoryBean = new EntityDeletionOrUpdateAdapter<PaletteCategoryBean>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes the uuid back to its own value. Position 11 repeats the uuid to pick
        // the row.
        return "UPDATE OR ABORT `favourite_palette_category` SET `uuid` = ?,`id` = ?,`name` = ?,`server_id` = ?,`order_id` = ?,`act` = ?,`create_time` = ?,`update_time` = ?,`user_id` = ?,`data_type` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaletteCategoryBean value) {
        bindColumns(stmt, value);
        // Positions 1 to 10 are already bound by bindColumns, so the uuid is bound again here for
        // the WHERE clause.
        stmt.bindLong(11, value.uuid);
      }
    };
  }

  /** Binds the ten columns at positions 1 to 10, in the table's column order. */
  private static void bindColumns(SupportSQLiteStatement stmt, PaletteCategoryBean value) {
    // The primitive fields (uuid, id, createTime, updateTime, dataType) are always bound as
    // numbers. The boxed or String fields bind NULL when null, so the column keeps its NULL rather
    // than a default.
    stmt.bindLong(1, value.uuid);
    stmt.bindLong(2, value.id);
    if (value.name == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.name);
    }
    if (value.serverId == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.serverId);
    }
    if (value.orderId == null) {
      stmt.bindNull(5);
    } else {
      // The Integer order id is widened to a long here and read back with getInt in getAll.
      stmt.bindLong(5, value.orderId);
    }
    if (value.act == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.act);
    }
    stmt.bindLong(7, value.createTime);
    stmt.bindLong(8, value.updateTime);
    if (value.userId == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.userId);
    }
    stmt.bindLong(10, value.dataType);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column is a plain string or number, so no type converters are needed.
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public long insert(PaletteCategoryBean category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's id. An exception leaves setTransactionSuccessful uncalled, so
      // endTransaction rolls the insert back.
      long _result = __insertionAdapterOfPaletteCategoryBean.insertAndReturnId(category);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(PaletteCategoryBean category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns how many rows changed, 0 when no row has this uuid.
      int _total = __updateAdapterOfPaletteCategoryBean.handle(category);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(PaletteCategoryBean category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted, 0 when the uuid is not found.
      int _total = __deletionAdapterOfPaletteCategoryBean.handle(category);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PaletteCategoryBean> getAll() {
    // SQLite sorts NULL before any number in ascending order, so categories without an order_id
    // come first. Ties are then ordered by create_time.
    final String _sql = "SELECT * FROM favourite_palette_category ORDER BY order_id ASC, create_time ASC";
    // The query has no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name, so a missing column throws at once instead of
      // reading the wrong field.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfAct = CursorUtil.getColumnIndexOrThrow(_cursor, "act");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
      final List<PaletteCategoryBean> _result = new ArrayList<PaletteCategoryBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaletteCategoryBean _item = new PaletteCategoryBean();
        _item.uuid = _cursor.getLong(_cursorIndexOfUuid);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.serverId = _cursor.isNull(_cursorIndexOfServerId) ? null : _cursor.getString(_cursorIndexOfServerId);
        // A NULL order_id stays null on the bean rather than becoming 0.
        _item.orderId = _cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getInt(_cursorIndexOfOrderId);
        _item.act = _cursor.isNull(_cursorIndexOfAct) ? null : _cursor.getString(_cursorIndexOfAct);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.userId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
        _item.dataType = _cursor.getInt(_cursorIndexOfDataType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement run in finally, so they happen even
      // when reading fails.
      _cursor.close();
      _statement.release();
    }
  }
}
