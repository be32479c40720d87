/*
 * Stores, changes, removes and reads PaletteBean rows of the favourite_palette table through one
 * RoomDatabase. The constructor builds the insert, update and delete-by-id adapters and the shared
 * delete statements once, and every write method reuses them inside its own transaction, so a
 * batch either commits whole or is rolled back. Each read maps every result row back to a
 * PaletteBean column by column, and the colors column passes through ColorConverter in both
 * directions. Methods returning Single do nothing until subscribed and repeat their work on each
 * subscription; the others run at once on the calling thread and first throw if a suspending
 * transaction is active.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Its state is only the final fields set in the constructor, and every method below works through
 * them and the one database they are bound to.
 */
public final class FavouritePaletteDao implements UserPaletteDao {
  /**
   * Every adapter, shared statement, transaction and query in this class goes through this
   * database; the constructor binds each adapter and statement to it.
   */
  public final RoomDatabase database;

  /**
   * Holds one INSERT statement, built from createQuery, that is reused for each bean and filled
   * with all sixteen columns by bind().
   */
  public final EntityInsertionAdapter<PaletteBean> insertionAdapter;

  /**
   * Deletes by the id column alone, so only a bean's ID matters here and all its other fields are
   * ignored.
   */
  public final EntityDeletionOrUpdateAdapter<PaletteBean> deletionAdapter;

  /**
   * Rewrites all sixteen columns of the row whose id equals the bean's ID; a bean whose ID matches
   * no row changes nothing and adds 0 to the returned count.
   */
  public final EntityDeletionOrUpdateAdapter<PaletteBean> updateAdapter;

  public final SharedSQLiteStatement deleteByInspiredIdStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Used by deleteByUserIdAsync, which takes its single compiled statement with acquire() and
   * hands it back with release() on every call.
   */
  public final SharedSQLiteStatement deleteByUserIdStatement;

  /**
   * Only stores the database and creates the adapter and statement objects; no SQL is compiled or
   * run until a method first uses one of them.
   */
  public FavouritePaletteDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PaletteBean>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an ID of 0 as NULL in the id column, while an ID of 7 is written as
        // 7. With OR ABORT, a constraint conflict throws, so the calling method never reaches
        // setTransactionSuccessful and its transaction is rolled back.
        return "INSERT OR ABORT INTO `favourite_palette` (`id`,`inspired_id`,`category_id`,`name_zh`,`name`,`colors`,`source_type`,`content`,`content_zh`,`img_path`,`create_time`,`update_time`,`server_id`,`act`,`user_id`,`data_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          PaletteBean value) {
        // Parameter indexes follow the column list of the INSERT text one to one, so reordering
        // either side puts each value into the wrong column without any error.
        statement.bindLong(1, value.ID);
        // Nullable fields bind SQL NULL through bindNull() when null. Primitive fields (ID, categoryID,
        // SourceType, times, dataType) are bound without a null check.
        if (value.InspiredID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.InspiredID);
        }
        statement.bindLong(3, value.categoryID);
        if (value.nameZH == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.nameZH);
        }
        if (value.name == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.name);
        }
        // colors is stored as the string ColorConverter.fromColors returns for the bean's colors.
        // A null result is written as SQL NULL, and each read turns the column back into colors
        // through ColorConverter.toColors.
        final String _tmp = ColorConverter.fromColors(value.colors);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        statement.bindLong(7, value.SourceType);
        if (value.content == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.content);
        }
        if (value.contentZH == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.contentZH);
        }
        if (value.imgPath == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.imgPath);
        }
        statement.bindLong(11, value.createTime);
        statement.bindLong(12, value.updateTime);
        if (value.serverId == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.serverId);
        }
        if (value.act == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.act);
        }
        if (value.userId == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.userId);
        }
        statement.bindLong(16, value.dataType);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PaletteBean>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favourite_palette` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          PaletteBean value) {
        statement.bindLong(1, value.ID);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PaletteBean>(database) {
      @Override
      public String createQuery() {
        // id is set to the bean's own ID and also matched by it in the WHERE clause, so an update
        // never moves a row to another id. OR ABORT makes a constraint conflict throw.
        return "UPDATE OR ABORT `favourite_palette` SET `id` = ?,`inspired_id` = ?,`category_id` = ?,`name_zh` = ?,`name` = ?,`colors` = ?,`source_type` = ?,`content` = ?,`content_zh` = ?,`img_path` = ?,`create_time` = ?,`update_time` = ?,`server_id` = ?,`act` = ?,`user_id` = ?,`data_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          PaletteBean value) {
        // Indexes 1 to 16 follow the SET list in order, the same layout the insert binding uses.
        statement.bindLong(1, value.ID);
        if (value.InspiredID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.InspiredID);
        }
        statement.bindLong(3, value.categoryID);
        if (value.nameZH == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.nameZH);
        }
        if (value.name == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.name);
        }
        final String _tmp = ColorConverter.fromColors(value.colors);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        statement.bindLong(7, value.SourceType);
        if (value.content == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.content);
        }
        if (value.contentZH == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.contentZH);
        }
        if (value.imgPath == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.imgPath);
        }
        statement.bindLong(11, value.createTime);
        statement.bindLong(12, value.updateTime);
        if (value.serverId == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.serverId);
        }
        if (value.act == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.act);
        }
        if (value.userId == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.userId);
        }
        statement.bindLong(16, value.dataType);
        // Parameter 17 fills the WHERE clause, so the row that gets updated is the one whose id
        // equals the bean's ID.
        statement.bindLong(17, value.ID);
      }
    };
    this.deleteByInspiredIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourite_palette WHERE inspired_id=?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourite_palette";
        return _query;
      }
    };
    this.deleteByUserIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // A bound NULL never satisfies user_id=? in SQL, so a null userId makes this statement
        // delete no rows.
        final String _query = "DELETE FROM favourite_palette WHERE user_id=?";
        return _query;
      }
    };
  }

  /**
   * Reports no converter classes for the database to provide; ColorConverter is called statically
   * in the bind and read code instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Integer deletePalettes(final List<PaletteBean> palettes) {
    // Throws when the current thread is in a suspending transaction, before any transaction is
    // opened here.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the DELETE once for each bean and adds up the rows affected. For
      // example, three beans of which two have a stored row give 2, and an empty list gives 0 and
      // still commits.
      _total += deletionAdapter.handleMultiple(palettes);
      // Commit happens only because success is marked before endTransaction; if a delete throws,
      // this line is skipped and endTransaction rolls back every delete in the batch.
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The returned count is the number of rows deleted. Nothing runs at call time; each subscription
   * runs the delete again on the subscriber's thread.
   */
  @Override
  public Single<Integer> deleteByUserIdAsync(final String userId) {
    // The statement is taken from deleteByUserIdStatement on each call and handed back through release()
    // in the finally block, even when execution throws.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByUserIdStatement.acquire();
        // A null userId binds NULL, and user_id=NULL is never true, so that delete removes 0 rows.
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, userId);
        }
        database.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were removed; for example, four stored
          // palettes for this user give 4.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByUserIdStatement.release(_stmt);
        }
      }
    });
  }

  /**
   * Returns only ownerless palettes, meaning user_id NULL or empty, whose data_type is one of
   * dataTypes; the SQL has no ORDER BY.
   */
  @Override
  public List<PaletteBean> getPalettesByDataTypes(final int[] dataTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM favourite_palette WHERE (user_id IS NULL OR user_id='') AND data_type IN(");
    // One placeholder per element: dataTypes {1, 3} builds IN(?,?), gives an argument count of 2,
    // and binds 1 and 3 at indexes 1 and 2. A null array throws NullPointerException at this line.
    final int _inputSize = dataTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // RoomSQLiteQuery.acquire hands out a pooled query object sized for the argument count; it has
    // to be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : dataTypes) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Unlike the Single variants, this runs on the calling thread, so the cursor and statement are
    // both handled in the finally block below.
    database.assertNotSuspendingTransaction();
    // The query runs right here on the calling thread and returns an open cursor that the finally
    // block must close.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name rather than position, so the column order of SELECT * does not
      // matter. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspiredID = CursorUtil.getColumnIndexOrThrow(_cursor, "inspired_id");
      final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfNameZH = CursorUtil.getColumnIndexOrThrow(_cursor, "name_zh");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentZH = CursorUtil.getColumnIndexOrThrow(_cursor, "content_zh");
      final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "img_path");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfAct = CursorUtil.getColumnIndexOrThrow(_cursor, "act");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
      final List<PaletteBean> _result = new ArrayList<PaletteBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaletteBean _item_1;
        _item_1 = new PaletteBean();
        // String columns are checked with isNull first so that SQL NULL becomes Java null, while
        // long and int columns such as this one are read with no null check.
        _item_1.ID = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfInspiredID)) {
          _item_1.InspiredID = null;
        } else {
          _item_1.InspiredID = _cursor.getString(_cursorIndexOfInspiredID);
        }
        _item_1.categoryID = _cursor.getLong(_cursorIndexOfCategoryID);
        if (_cursor.isNull(_cursorIndexOfNameZH)) {
          _item_1.nameZH = null;
        } else {
          _item_1.nameZH = _cursor.getString(_cursorIndexOfNameZH);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_1.name = null;
        } else {
          _item_1.name = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfColors)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfColors);
        }
        // colors becomes whatever ColorConverter.toColors returns for the stored string, or for
        // null when the column is NULL.
        _item_1.colors = ColorConverter.toColors(_tmp);
        _item_1.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.content = null;
        } else {
          _item_1.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfContentZH)) {
          _item_1.contentZH = null;
        } else {
          _item_1.contentZH = _cursor.getString(_cursorIndexOfContentZH);
        }
        if (_cursor.isNull(_cursorIndexOfImgPath)) {
          _item_1.imgPath = null;
        } else {
          _item_1.imgPath = _cursor.getString(_cursorIndexOfImgPath);
        }
        _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _item_1.serverId = null;
        } else {
          _item_1.serverId = _cursor.getString(_cursorIndexOfServerId);
        }
        if (_cursor.isNull(_cursorIndexOfAct)) {
          _item_1.act = null;
        } else {
          _item_1.act = _cursor.getString(_cursorIndexOfAct);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item_1.userId = null;
        } else {
          _item_1.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item_1.dataType = _cursor.getInt(_cursorIndexOfDataType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before release() is called on the statement, and both calls run even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer updatePalettes(final List<PaletteBean> palette) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      // Runs one UPDATE per bean and adds up the counts. For example, beans with IDs 4 and 9 where
      // only row 4 exists return 1.
      _total += updateAdapter.handleMultiple(palette);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The count is the number of rows whose id equals the bean's ID. The update happens only on
   * subscription, in its own transaction.
   */
  @Override
  public Single<Integer> updatePaletteAsync(final PaletteBean palette) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          int _total = 0;
          _total += updateAdapter.handle(palette);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<PaletteBean>> getPalettesByUserAsync(final String userId) {
    // A given userId matches its own rows plus every ownerless row, oldest create_time first. With
    // userId null, user_id=? is never true, so only ownerless rows come back.
    final String _sql = "SELECT * FROM favourite_palette WHERE (user_id=? OR user_id IS NULL OR user_id='') ORDER BY create_time ASC";
    // The statement is built and bound when this method is called, not on subscription, so every
    // subscription queries with the userId captured here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Single.fromCallable(new Callable<List<PaletteBean>>() {
      @Override
      public List<PaletteBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspiredID = CursorUtil.getColumnIndexOrThrow(_cursor, "inspired_id");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfNameZH = CursorUtil.getColumnIndexOrThrow(_cursor, "name_zh");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfContentZH = CursorUtil.getColumnIndexOrThrow(_cursor, "content_zh");
          final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "img_path");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfAct = CursorUtil.getColumnIndexOrThrow(_cursor, "act");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final List<PaletteBean> _result = new ArrayList<PaletteBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaletteBean _item;
            _item = new PaletteBean();
            _item.ID = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfInspiredID)) {
              _item.InspiredID = null;
            } else {
              _item.InspiredID = _cursor.getString(_cursorIndexOfInspiredID);
            }
            _item.categoryID = _cursor.getLong(_cursorIndexOfCategoryID);
            if (_cursor.isNull(_cursorIndexOfNameZH)) {
              _item.nameZH = null;
            } else {
              _item.nameZH = _cursor.getString(_cursorIndexOfNameZH);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfColors)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfColors);
            }
            _item.colors = ColorConverter.toColors(_tmp);
            _item.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfContentZH)) {
              _item.contentZH = null;
            } else {
              _item.contentZH = _cursor.getString(_cursorIndexOfContentZH);
            }
            if (_cursor.isNull(_cursorIndexOfImgPath)) {
              _item.imgPath = null;
            } else {
              _item.imgPath = _cursor.getString(_cursorIndexOfImgPath);
            }
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _item.serverId = null;
            } else {
              _item.serverId = _cursor.getString(_cursorIndexOfServerId);
            }
            if (_cursor.isNull(_cursorIndexOfAct)) {
              _item.act = null;
            } else {
              _item.act = _cursor.getString(_cursorIndexOfAct);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.dataType = _cursor.getInt(_cursorIndexOfDataType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run closes only the cursor; the statement stays bound, so a later subscription
          // can run the same query again.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the garbage collector finalizes this Callable,
      // not after a run, which is what lets the Single be subscribed more than once.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> insertPaletteAsync(final PaletteBean palette) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // insertAndReturnId returns the SQLite row id of the newly inserted row.
          long _result = insertionAdapter.insertAndReturnId(palette);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertPalettes(final List<PaletteBean> palette) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Inserts every bean in one transaction and returns their row ids in list order. If one
      // insert throws, the inserts already made in this batch are rolled back with it.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(palette);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Filters like getPalettesByUserAsync and also requires data_type to be one of dataTypes. The
   * array's values are bound when this method is called, so changing the array afterwards does not
   * change the query.
   */
  @Override
  public Single<List<PaletteBean>> getPalettesByUserAndDataTypesAsync(final String userId,
      final int[] dataTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM favourite_palette WHERE ((user_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR user_id IS NULL OR user_id='') AND data_type IN(");
    final int _inputSize = dataTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ) ORDER BY create_time ASC");
    final String _sql = _stringBuilder.toString();
    // userId takes index 1 and the data types follow. For example, userId "u1" with dataTypes {2,
    // 5} builds IN(?,?), gives an argument count of 3, and binds "u1", 2 and 5 at indexes 1, 2 and
    // 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Set to 2 because index 1 always holds the userId, bound just above as NULL or as a string.
    _argIndex = 2;
    for (int _item : dataTypes) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    return Single.fromCallable(new Callable<List<PaletteBean>>() {
      @Override
      public List<PaletteBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspiredID = CursorUtil.getColumnIndexOrThrow(_cursor, "inspired_id");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfNameZH = CursorUtil.getColumnIndexOrThrow(_cursor, "name_zh");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfContentZH = CursorUtil.getColumnIndexOrThrow(_cursor, "content_zh");
          final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "img_path");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfAct = CursorUtil.getColumnIndexOrThrow(_cursor, "act");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final List<PaletteBean> _result = new ArrayList<PaletteBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaletteBean _item;
            _item = new PaletteBean();
            _item.ID = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfInspiredID)) {
              _item.InspiredID = null;
            } else {
              _item.InspiredID = _cursor.getString(_cursorIndexOfInspiredID);
            }
            _item.categoryID = _cursor.getLong(_cursorIndexOfCategoryID);
            if (_cursor.isNull(_cursorIndexOfNameZH)) {
              _item.nameZH = null;
            } else {
              _item.nameZH = _cursor.getString(_cursorIndexOfNameZH);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfColors)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfColors);
            }
            _item.colors = ColorConverter.toColors(_tmp);
            _item.SourceType = _cursor.getInt(_cursorIndexOfSourceType);
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfContentZH)) {
              _item.contentZH = null;
            } else {
              _item.contentZH = _cursor.getString(_cursorIndexOfContentZH);
            }
            if (_cursor.isNull(_cursorIndexOfImgPath)) {
              _item.imgPath = null;
            } else {
              _item.imgPath = _cursor.getString(_cursorIndexOfImgPath);
            }
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _item.serverId = null;
            } else {
              _item.serverId = _cursor.getString(_cursorIndexOfServerId);
            }
            if (_cursor.isNull(_cursorIndexOfAct)) {
              _item.act = null;
            } else {
              _item.act = _cursor.getString(_cursorIndexOfAct);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.dataType = _cursor.getInt(_cursorIndexOfDataType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // As in getPalettesByUserAsync, the statement is released only on finalization, so each
        // resubscription reuses the same bound query.
        _statement.release();
      }
    });
  }

  /**
   * Performs the same batch update and summed count as updatePalettes, but only on subscription
   * and once for each subscription.
   */
  @Override
  public Single<Integer> updatePalettesAsync(final List<PaletteBean> palette) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          int _total = 0;
          _total += updateAdapter.handleMultiple(palette);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Returns row ids in list order, with every bean inserted in one transaction per subscription;
   * subscribing twice runs the whole batch of inserts twice.
   */
  @Override
  public Single<List<Long>> insertPalettesAsync(final List<PaletteBean> palette) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(palette);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes the row whose id equals the bean's ID; the result is the number of rows affected,
   * which is 0 when no such row exists.
   */
  @Override
  public Single<Integer> deletePaletteAsync(final PaletteBean palette) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          int _total = 0;
          _total += deletionAdapter.handle(palette);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    });
  }
}
