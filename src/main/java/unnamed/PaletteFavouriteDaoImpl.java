/*
 * Reads and writes InspiredPalette rows through Room's statement helpers. insert and update each
 * run their prepared statement inside a transaction of their own, and getByInspiredId reads at
 * most one row into a new bean. Both write statements bind the six columns through bindColumns,
 * and the update also binds the row ID as its WHERE argument. Both use OR ABORT, so a constraint
 * failure throws to the caller and the transaction ends without being marked successful.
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

import com.pelvevo.colorcapture.bean.dao.InspiredPaletteBean;

import java.util.Collections;
import java.util.List;

/** Room-style DAO over the InspiredPalette table. */
public final class PaletteFavouriteDaoImpl implements PaletteFavouriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InspiredPaletteBean> __insertionAdapterOfInspiredPaletteBean;

  private final EntityDeletionOrUpdateAdapter<InspiredPaletteBean> __updateAdapterOfInspiredPaletteBean;

  public PaletteFavouriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspiredPaletteBean = new EntityInsertionAdapter<InspiredPaletteBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `InspiredPalette` (`ID`,`InspiredID`,`Name`,`IsFavourite`,`Content`,`ContentZH`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspiredPaletteBean value) {
        bindColumns(stmt, value);
      }
    };
    this.__updateAdapterOfInspiredPaletteBean = new EntityDeletionOrUpdateAdapter<InspiredPaletteBean>(__db) {
      @Override
      public String createQuery() {
        // ID is also written to itself; the WHERE clause matches the bean's current ID, so a bean
        // with no matching row changes nothing.
        return "UPDATE OR ABORT `InspiredPalette` SET `ID` = ?,`InspiredID` = ?,`Name` = ?,`IsFavourite` = ?,`Content` = ?,`ContentZH` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspiredPaletteBean value) {
        bindColumns(stmt, value);
        // Position 7 is the WHERE argument, so the row is found by the same ID that is bound at
        // position 1.
        stmt.bindLong(7, value.getID());
      }
    };
  }

  /** Binds the six columns at positions 1 to 6, in the table's column order. */
  private static void bindColumns(SupportSQLiteStatement stmt, InspiredPaletteBean value) {
    // The positions follow the column order of both queries, so changing a query means changing
    // these indexes.
    stmt.bindLong(1, value.getID());
    stmt.bindLong(2, value.getInspiredID());
    if (value.getName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getName());
    }
    // Booleans are stored as 1 or 0, which matches the != 0 test used when reading.
    stmt.bindLong(4, value.getIsFavourite() ? 1 : 0);
    if (value.getContent() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getContent());
    }
    if (value.getContentZH() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getContentZH());
    }
  }

  /**
   * No type converters are needed because every column is a plain integer or text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public long insert(InspiredPaletteBean bean) {
    // Room throws here when it is called inside a suspending transaction, so this blocking call
    // stays outside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's rowid. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the transaction back.
      long _result = __insertionAdapterOfInspiredPaletteBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(InspiredPaletteBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of rows the update changed.
      int _total = __updateAdapterOfInspiredPaletteBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public InspiredPaletteBean getByInspiredId(int inspiredId) {
    // With LIMIT 1, only the first row the query returns is read, even when several rows share the
    // InspiredID.
    final String _sql = "SELECT * FROM InspiredPalette WHERE InspiredID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, inspiredId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so SELECT * works whatever the table's column order; a
      // missing column throws.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfInspiredID = CursorUtil.getColumnIndexOrThrow(_cursor, "InspiredID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavourite");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfContentZH = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentZH");
      // When no row matches, the method returns null and the finally block still closes the cursor
      // and releases the statement.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final InspiredPaletteBean _result = new InspiredPaletteBean();
      _result.setID(_cursor.getInt(_cursorIndexOfID));
      _result.setInspiredID(_cursor.getInt(_cursorIndexOfInspiredID));
      _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
      // Any non-zero value reads as a favourite.
      _result.setIsFavourite(_cursor.getInt(_cursorIndexOfIsFavourite) != 0);
      _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
      _result.setContentZH(_cursor.isNull(_cursorIndexOfContentZH) ? null : _cursor.getString(_cursorIndexOfContentZH));
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
