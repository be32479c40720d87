/*
 * Keeps the server's inspiration categories in a local table. insertOrReplace writes a whole list
 * in one transaction and returns one row id per entry, in list order. delete removes the given
 * entries by local id, also in one transaction. getAll rebuilds the objects ordered by order_id,
 * highest first. The insert and delete statements are built once in the constructor and reused for
 * every row.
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

import com.pelvevo.colorcapture.bean.dao.ServerInspireCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room-style DAO over server_inspire_category; `isDelete` is not stored. */
public final class ServerInspireCategoryDaoImpl implements ServerInspireCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServerInspireCategory> __insertionAdapterOfServerInspireCategory;

  private final EntityDeletionOrUpdateAdapter<ServerInspireCategory> __deletionAdapterOfServerInspireCategory;

  public ServerInspireCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServerInspireCategory = new EntityInsertionAdapter<ServerInspireCategory>(__db) {
      @Override
      public String createQuery() {
        // Id 0 becomes NULL, so SQLite assigns a new rowid. OR REPLACE deletes any row that
        // clashes on a key and writes the new one, so saving a category with id 5 again overwrites
        // row 5 instead of failing.
        return "INSERT OR REPLACE INTO `server_inspire_category` (`id`,`server_id`,`name`,`server_version`,`order_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerInspireCategory value) {
        stmt.bindLong(1, value.getId());
        // Server id, name and version may each be null; each is bound as SQL NULL, since
        // bindString does not take null.
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getServerVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerVersion());
        }
        // The int order is widened to a long for binding; getAll reads it back with getInt.
        stmt.bindLong(5, value.getOrder());
      }
    };
    this.__deletionAdapterOfServerInspireCategory = new EntityDeletionOrUpdateAdapter<ServerInspireCategory>(__db) {
      @Override
      public String createQuery() {
        // Only the local id is matched; server_id is ignored, so an object whose id was never
        // filled in from the table matches no row.
        return "DELETE FROM `server_inspire_category` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerInspireCategory value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Integer delete(List<ServerInspireCategory> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the statement once per entry and sums the affected rows. An empty list
      // returns 0 and commits a transaction with no changes.
      int _total = 0;
      _total += __deletionAdapterOfServerInspireCategory.handleMultiple(categories);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertOrReplace(List<ServerInspireCategory> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is a boxed Long array matched to the input by index; two new categories in an
      // empty table get [1, 2].
      Long[] _result = __insertionAdapterOfServerInspireCategory.insertAndReturnIdsArrayBox(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If any row throws, the transaction ends without being marked successful, so none of the
      // list is written.
      __db.endTransaction();
    }
  }

  @Override
  public List<ServerInspireCategory> getAll() {
    // Highest order_id first; rows with equal order_id come back in no fixed order.
    final String _sql = "SELECT * FROM server_inspire_category ORDER BY order_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a schema change that drops one makes this throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "server_version");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final List<ServerInspireCategory> _result = new ArrayList<ServerInspireCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServerInspireCategory _item = new ServerInspireCategory();
        // Only the five stored columns are set; every other field keeps the value given by the
        // no-argument constructor.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setServerId(_cursor.isNull(_cursorIndexOfServerId) ? null : _cursor.getString(_cursorIndexOfServerId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setServerVersion(_cursor.isNull(_cursorIndexOfServerVersion) ? null : _cursor.getString(_cursorIndexOfServerVersion));
        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen even if building an item
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
