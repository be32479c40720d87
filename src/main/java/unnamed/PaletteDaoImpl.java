/*
 * Persists ServerInspirePalette rows in the server_inspire_palette table through Room. The
 * constructor builds all five statement helpers against one RoomDatabase. delete and
 * insertOrReplace run their helper inside a transaction. getAll reads every row, newest order_id
 * first, and maps each column back onto a new palette object. The color column is the only field
 * converted: ColorConverter.fromColors turns it into a string on write, and
 * ColorConverter.toColors turns the string back on read.
 */
package unnamed;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvevo.colorcapture.bean.dao.ServerInspirePalette;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("all")
public final class PaletteDaoImpl implements PaletteDao {
  /**
   * Database that every statement and query here runs against; the transactions are opened and
   * closed on it.
   */
  public final RoomDatabase __db;

  /**
   * Plain insert: a conflict on a constraint, such as an id that already exists, aborts the
   * statement instead of touching the stored row.
   */
  public final EntityInsertionAdapter<ServerInspirePalette> __insertionAdapterOfServerInspirePalette;

  /**
   * Same columns and binder as the plain insert, but a conflicting row is replaced;
   * insertOrReplace uses this one.
   */
  public final EntityInsertionAdapter<ServerInspirePalette> __insertionAdapterOfServerInspirePalette_1;

  /**
   * Matches rows by id alone, so no other field of the passed palette affects which row is
   * deleted.
   */
  public final EntityDeletionOrUpdateAdapter<ServerInspirePalette> __deletionAdapterOfServerInspirePalette;

  /**
   * Typed as EntityDeletionOrUpdateAdapter, but holds the UPDATE statement; its binder fills ten parameters
   * instead of one.
   */
  public final EntityDeletionOrUpdateAdapter<ServerInspirePalette> __updateAdapterOfServerInspirePalette;

  /**
   * Shared statement with no WHERE clause, so running it clears the whole table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PaletteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServerInspirePalette = new EntityInsertionAdapter<ServerInspirePalette>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, which lets an auto-assigned primary key choose
        // the id for palettes that have never been stored.
        return "INSERT OR ABORT INTO `server_inspire_palette` (`id`,`server_id`,`name`,`color`,`content`,`server_version`,`tags`,`category_server_id`,`order_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerInspirePalette value) {
        // Bind indexes 1 to 9 follow the column list order in the query, so any change to that
        // list means renumbering every bind below.
        stmt.bindLong(1, value.getId());
        // Each nullable string is checked first, so bindString only ever gets a non-null value and
        // nulls are bound with bindNull.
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
        final String _tmp;
        // The color is stored through ColorConverter.fromColors; a null result is bound the same way
        // as the other null fields.
        _tmp = ColorConverter.fromColors(value.getColor());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getServerVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServerVersion());
        }
        if (value.getTags() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTags());
        }
        if (value.getCategoryServerId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryServerId());
        }
        // order_id is read as a primitive long and always bound; getAll sorts on this column.
        stmt.bindLong(9, value.getOrderId());
      }
    };
    this.__insertionAdapterOfServerInspirePalette_1 = new EntityInsertionAdapter<ServerInspirePalette>(__db) {
      @Override
      public String createQuery() {
        // REPLACE deletes the conflicting row and inserts the new values, which lets a palette
        // already stored under the same id be refreshed in one call.
        return "INSERT OR REPLACE INTO `server_inspire_palette` (`id`,`server_id`,`name`,`color`,`content`,`server_version`,`tags`,`category_server_id`,`order_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerInspirePalette value) {
        stmt.bindLong(1, value.getId());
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
        final String _tmp;
        _tmp = ColorConverter.fromColors(value.getColor());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getServerVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServerVersion());
        }
        if (value.getTags() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTags());
        }
        if (value.getCategoryServerId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryServerId());
        }
        stmt.bindLong(9, value.getOrderId());
      }
    };
    this.__deletionAdapterOfServerInspirePalette = new EntityDeletionOrUpdateAdapter<ServerInspirePalette>(__db) {
      @Override
      public String createQuery() {
        // A palette whose id has no stored row deletes nothing and adds 0 to the count delete
        // returns.
        return "DELETE FROM `server_inspire_palette` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerInspirePalette value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfServerInspirePalette = new EntityDeletionOrUpdateAdapter<ServerInspirePalette>(__db) {
      @Override
      public String createQuery() {
        // The first nine parameters set every column; the tenth selects the row to change.
        return "UPDATE OR ABORT `server_inspire_palette` SET `id` = ?,`server_id` = ?,`name` = ?,`color` = ?,`content` = ?,`server_version` = ?,`tags` = ?,`category_server_id` = ?,`order_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerInspirePalette value) {
        stmt.bindLong(1, value.getId());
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
        final String _tmp;
        _tmp = ColorConverter.fromColors(value.getColor());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getServerVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServerVersion());
        }
        if (value.getTags() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTags());
        }
        if (value.getCategoryServerId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryServerId());
        }
        stmt.bindLong(9, value.getOrderId());
        // The WHERE id comes from the same getId as parameter 1, so this statement can update
        // fields but never move a row to a new id.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only these shared statements return their SQL from a local variable; the query text is
        // the same either way.
        final String _query = "DELETE FROM server_inspire_palette";
        return _query;
      }
    };
  }

  /**
   * Empty because ColorConverter is called directly in the binders and in getAll, not registered
   * as a converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Integer delete(List<ServerInspirePalette> palettes) {
    // Room throws here if the thread is inside a suspending transaction, before any transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per palette and adds up the rows affected; for
      // example, three palettes where one is missing give 2.
      _total +=__deletionAdapterOfServerInspirePalette.handleMultiple(palettes);
      // Marking success before endTransaction commits the work; if handleMultiple throws, this
      // line is skipped and endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertOrReplace(List<ServerInspirePalette> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per list element in the same order, so the caller can match the new ids
      // to the palettes it passed in.
      Long[] _result = __insertionAdapterOfServerInspirePalette_1.insertAndReturnIdsArrayBox(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even if an insert throws, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public List<ServerInspirePalette> getAll() {
    final String _sql = "SELECT * FROM server_inspire_palette ORDER BY order_id DESC";
    // Zero arguments, because the SQL has no placeholders; the pooled statement is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied first; no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop; a missing column throws right away
      // instead of failing part way through the rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "server_version");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_server_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      // Presized to the row count so the list does not grow while rows are added.
      final List<ServerInspirePalette> _result = new ArrayList<ServerInspirePalette>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServerInspirePalette _item;
        _item = new ServerInspirePalette();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpServerId;
        // The NULL checks mirror the binders: a column stored with bindNull comes back as a null
        // field.
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        _item.setServerId(_tmpServerId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfColor);
        }
        // A NULL color column reaches ColorConverter.toColors as null.
        _item.setColor(ColorConverter.toColors(_tmp));
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpServerVersion;
        if (_cursor.isNull(_cursorIndexOfServerVersion)) {
          _tmpServerVersion = null;
        } else {
          _tmpServerVersion = _cursor.getString(_cursorIndexOfServerVersion);
        }
        _item.setServerVersion(_tmpServerVersion);
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(_tmpTags);
        final String _tmpCategoryServerId;
        if (_cursor.isNull(_cursorIndexOfCategoryServerId)) {
          _tmpCategoryServerId = null;
        } else {
          _tmpCategoryServerId = _cursor.getString(_cursorIndexOfCategoryServerId);
        }
        _item.setCategoryServerId(_tmpCategoryServerId);
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed and the statement released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
