package unnamed;

import android.database.Cursor;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO over the `favourite_palette` table. Every write binds fields by position and
 * every read maps columns by name, so the column lists in the SQL strings and the bind indices
 * below must change together.
 */
public final class FavouritePaletteDao implements PaletteDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<PaletteBean> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<PaletteBean> deletionAdapter;

  public final EntityDeletionOrUpdateAdapter<PaletteBean> updateAdapter;

  public final SharedSQLiteStatement deleteByInspiredIdStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public final SharedSQLiteStatement deleteByUserIdStatement;

  public FavouritePaletteDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PaletteBean>(database) {
      @Override
      public String d() {
        // `nullif(?, 0)` turns an ID of 0 into NULL, so a bean that has never been stored can be
        // passed with ID 0. With OR ABORT, a constraint conflict aborts this statement instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `favourite_palette` (`id`,`inspired_id`,`category_id`,`name_zh`,`name`,`colors`,`source_type`,`content`,`content_zh`,`img_path`,`create_time`,`update_time`,`server_id`,`act`,`user_id`,`data_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(SupportSQLiteStatement statement,
          PaletteBean value) {
        // Bind positions 1..16 follow the column order of the INSERT string exactly. Adding,
        // removing or reordering a column means shifting every index after it.
        statement.M(1, value.ID);
        // Nullable fields bind SQL NULL through v() when null. Primitive fields (ID, categoryID,
        // SourceType, times, dataType) are bound without a null check.
        if (value.InspiredID == null) {
          statement.v(2);
        } else {
          statement.p(2, value.InspiredID);
        }
        statement.M(3, value.categoryID);
        if (value.nameZH == null) {
          statement.v(4);
        } else {
          statement.p(4, value.nameZH);
        }
        if (value.name == null) {
          statement.v(5);
        } else {
          statement.p(5, value.name);
        }
        // colors is stored as a single text column. If the converter returns null, the column gets
        // NULL, and reads pass that null back into ColorConverter.toColors.
        final String _tmp = ColorConverter.fromColors(value.colors);
        if (_tmp == null) {
          statement.v(6);
        } else {
          statement.p(6, _tmp);
        }
        statement.M(7, value.SourceType);
        if (value.content == null) {
          statement.v(8);
        } else {
          statement.p(8, value.content);
        }
        if (value.contentZH == null) {
          statement.v(9);
        } else {
          statement.p(9, value.contentZH);
        }
        if (value.imgPath == null) {
          statement.v(10);
        } else {
          statement.p(10, value.imgPath);
        }
        statement.M(11, value.createTime);
        statement.M(12, value.updateTime);
        if (value.serverId == null) {
          statement.v(13);
        } else {
          statement.p(13, value.serverId);
        }
        if (value.act == null) {
          statement.v(14);
        } else {
          statement.p(14, value.act);
        }
        if (value.userId == null) {
          statement.v(15);
        } else {
          statement.p(15, value.userId);
        }
        statement.M(16, value.dataType);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PaletteBean>(database) {
      @Override
      public String d() {
        // Only the ID matters for deletion; every other field of the bean is ignored.
        return "DELETE FROM `favourite_palette` WHERE `id` = ?";
      }

      @Override
      public void g(SupportSQLiteStatement statement,
          PaletteBean value) {
        statement.M(1, value.ID);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PaletteBean>(database) {
      @Override
      public String d() {
        // The SET list is the same 16 columns as the insert, plus a 17th placeholder for the WHERE
        // clause.
        return "UPDATE OR ABORT `favourite_palette` SET `id` = ?,`inspired_id` = ?,`category_id` = ?,`name_zh` = ?,`name` = ?,`colors` = ?,`source_type` = ?,`content` = ?,`content_zh` = ?,`img_path` = ?,`create_time` = ?,`update_time` = ?,`server_id` = ?,`act` = ?,`user_id` = ?,`data_type` = ? WHERE `id` = ?";
      }

      @Override
      public void g(SupportSQLiteStatement statement,
          PaletteBean value) {
        statement.M(1, value.ID);
        if (value.InspiredID == null) {
          statement.v(2);
        } else {
          statement.p(2, value.InspiredID);
        }
        statement.M(3, value.categoryID);
        if (value.nameZH == null) {
          statement.v(4);
        } else {
          statement.p(4, value.nameZH);
        }
        if (value.name == null) {
          statement.v(5);
        } else {
          statement.p(5, value.name);
        }
        final String _tmp = ColorConverter.fromColors(value.colors);
        if (_tmp == null) {
          statement.v(6);
        } else {
          statement.p(6, _tmp);
        }
        statement.M(7, value.SourceType);
        if (value.content == null) {
          statement.v(8);
        } else {
          statement.p(8, value.content);
        }
        if (value.contentZH == null) {
          statement.v(9);
        } else {
          statement.p(9, value.contentZH);
        }
        if (value.imgPath == null) {
          statement.v(10);
        } else {
          statement.p(10, value.imgPath);
        }
        statement.M(11, value.createTime);
        statement.M(12, value.updateTime);
        if (value.serverId == null) {
          statement.v(13);
        } else {
          statement.p(13, value.serverId);
        }
        if (value.act == null) {
          statement.v(14);
        } else {
          statement.p(14, value.act);
        }
        if (value.userId == null) {
          statement.v(15);
        } else {
          statement.p(15, value.userId);
        }
        statement.M(16, value.dataType);
        // The WHERE id is bound from the same ID as SET `id`, so this statement can never move a
        // row to a new id. A bean whose ID matches no row updates nothing.
        statement.M(17, value.ID);
      }
    };
    this.deleteByInspiredIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String d() {
        // Not bound anywhere in this class. The statement is only defined here.
        final String _query = "DELETE FROM favourite_palette WHERE inspired_id=?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String d() {
        // Deletes every row, whether or not it has a user_id.
        final String _query = "DELETE FROM favourite_palette";
        return _query;
      }
    };
    this.deleteByUserIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String d() {
        // In SQL, `user_id=NULL` is never true, so binding a null user id matches no rows.
        final String _query = "DELETE FROM favourite_palette WHERE user_id=?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredClasses() {
    return Collections.emptyList();
  }

  @Override
  public Integer deletePalettes(final List<PaletteBean> palettes) {
    database.d();
    database.e();
    try {
      int _total = 0;
      _total += deletionAdapter.i(palettes);
      database.A();
      return _total;
    } finally {
      database.i();
    }
  }

  @Override
  public cb0<Integer> deleteByUserIdAsync(final String userId) {
    // The statement is taken from deleteByUserIdStatement on each call and handed back through f()
    // in the finally block, even when execution throws.
    return cb0.j(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByUserIdStatement.a();
        // A null userId binds NULL, which deletes nothing (see the SQL above). It does not remove
        // the rows that have no user.
        if (userId == null) {
          _stmt.v(1);
        } else {
          _stmt.p(1, userId);
        }
        database.e();
        try {
          final Integer _result = _stmt.s();
          database.A();
          return _result;
        } finally {
          database.i();
          deleteByUserIdStatement.f(_stmt);
        }
      }
    });
  }

  @Override
  public List<PaletteBean> getPalettesByDataTypes(final int[] dataTypes) {
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT * FROM favourite_palette WHERE (user_id IS NULL OR user_id='') AND data_type IN(");
    // The argument count equals dataTypes.length, so the IN list needs exactly one placeholder per
    // element. For example, {1, 3, 5} gives 3 arguments bound at positions 1, 2 and 3.
    final int _inputSize = dataTypes.length;
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g0(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : dataTypes) {
      _statement.M(_argIndex, _item);
      _argIndex ++;
    }
    // Unlike the cb0 variants, this runs on the calling thread, so the cursor and statement are
    // both handled in the finally block below.
    database.d();
    final Cursor _cursor = DBUtil.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
      final int _cursorIndexOfInspiredID = CursorUtil.e(_cursor, "inspired_id");
      final int _cursorIndexOfCategoryID = CursorUtil.e(_cursor, "category_id");
      final int _cursorIndexOfNameZH = CursorUtil.e(_cursor, "name_zh");
      final int _cursorIndexOfName = CursorUtil.e(_cursor, "name");
      final int _cursorIndexOfColors = CursorUtil.e(_cursor, "colors");
      final int _cursorIndexOfSourceType = CursorUtil.e(_cursor, "source_type");
      final int _cursorIndexOfContent = CursorUtil.e(_cursor, "content");
      final int _cursorIndexOfContentZH = CursorUtil.e(_cursor, "content_zh");
      final int _cursorIndexOfImgPath = CursorUtil.e(_cursor, "img_path");
      final int _cursorIndexOfCreateTime = CursorUtil.e(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.e(_cursor, "update_time");
      final int _cursorIndexOfServerId = CursorUtil.e(_cursor, "server_id");
      final int _cursorIndexOfAct = CursorUtil.e(_cursor, "act");
      final int _cursorIndexOfUserId = CursorUtil.e(_cursor, "user_id");
      final int _cursorIndexOfDataType = CursorUtil.e(_cursor, "data_type");
      // The list is presized to the cursor's row count. It is empty, not null, when nothing
      // matches.
      final List<PaletteBean> _result = new ArrayList<PaletteBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaletteBean _item_1;
        _item_1 = new PaletteBean();
        // id, category_id, source_type, the two times and data_type are read with no isNull check.
        // The text columns are checked first so that SQL NULL becomes a Java null.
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
      // The cursor is closed before j0() is called on the statement, and both calls run even when
      // mapping a row throws.
      _cursor.close();
      _statement.j0();
    }
  }

  @Override
  public Integer updatePalettes(final List<PaletteBean> palette) {
    database.d();
    database.e();
    try {
      int _total = 0;
      _total += updateAdapter.i(palette);
      database.A();
      return _total;
    } finally {
      database.i();
    }
  }

  @Override
  public cb0<Integer> updatePaletteAsync(final PaletteBean palette) {
    return cb0.j(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.e();
        try {
          int _total = 0;
          _total += updateAdapter.h(palette);
          database.A();
          return _total;
        } finally {
          database.i();
        }
      }
    });
  }

  @Override
  public cb0<List<PaletteBean>> getPalettesByUserAsync(final String userId) {
    // Returns rows owned by userId plus unowned rows (NULL or empty user_id), oldest create_time
    // first. A null userId matches no owned rows, so only unowned rows come back.
    final String _sql = "SELECT * FROM favourite_palette WHERE (user_id=? OR user_id IS NULL OR user_id='') ORDER BY create_time ASC";
    // The statement is built and bound here, once, outside the callable. Every run of call()
    // reuses this argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g0(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.v(_argIndex);
    } else {
      _statement.p(_argIndex, userId);
    }
    return cb0.j(new Callable<List<PaletteBean>>() {
      @Override
      public List<PaletteBean> call() throws Exception {
        // The statement outlives each call(). Only the cursor is closed per call; the only cleanup
        // of the statement is in finalize below.
        final Cursor _cursor = DBUtil.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
          final int _cursorIndexOfInspiredID = CursorUtil.e(_cursor, "inspired_id");
          final int _cursorIndexOfCategoryID = CursorUtil.e(_cursor, "category_id");
          final int _cursorIndexOfNameZH = CursorUtil.e(_cursor, "name_zh");
          final int _cursorIndexOfName = CursorUtil.e(_cursor, "name");
          final int _cursorIndexOfColors = CursorUtil.e(_cursor, "colors");
          final int _cursorIndexOfSourceType = CursorUtil.e(_cursor, "source_type");
          final int _cursorIndexOfContent = CursorUtil.e(_cursor, "content");
          final int _cursorIndexOfContentZH = CursorUtil.e(_cursor, "content_zh");
          final int _cursorIndexOfImgPath = CursorUtil.e(_cursor, "img_path");
          final int _cursorIndexOfCreateTime = CursorUtil.e(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.e(_cursor, "update_time");
          final int _cursorIndexOfServerId = CursorUtil.e(_cursor, "server_id");
          final int _cursorIndexOfAct = CursorUtil.e(_cursor, "act");
          final int _cursorIndexOfUserId = CursorUtil.e(_cursor, "user_id");
          final int _cursorIndexOfDataType = CursorUtil.e(_cursor, "data_type");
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
        _statement.j0();
      }
    });
  }

  @Override
  public cb0<Long> insertPaletteAsync(final PaletteBean palette) {
    return cb0.j(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.e();
        try {
          long _result = insertionAdapter.j(palette);
          database.A();
          return _result;
        } finally {
          database.i();
        }
      }
    });
  }

  @Override
  public List<Long> insertPalettes(final List<PaletteBean> palette) {
    database.d();
    database.e();
    try {
      List<Long> _result = insertionAdapter.l(palette);
      database.A();
      return _result;
    } finally {
      database.i();
    }
  }

  @Override
  public cb0<List<PaletteBean>> getPalettesByUserAndDataTypesAsync(final String userId,
      final int[] dataTypes) {
    final StringBuilder _stringBuilder = StringUtil.b();
    // Parentheses group the owner test before AND. Without them, AND would bind tighter than OR
    // and unowned rows of every data type would match.
    _stringBuilder.append("SELECT * FROM favourite_palette WHERE ((user_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR user_id IS NULL OR user_id='') AND data_type IN(");
    final int _inputSize = dataTypes.length;
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") ) ORDER BY create_time ASC");
    final String _sql = _stringBuilder.toString();
    // One user argument plus one per data type. For example, a user with dataTypes {2, 4} gives
    // argCount 3: the user at position 1, then 2 and 4 at positions 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g0(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.v(_argIndex);
    } else {
      _statement.p(_argIndex, userId);
    }
    // Data types always start at position 2, after the single user placeholder.
    _argIndex = 2;
    for (int _item : dataTypes) {
      _statement.M(_argIndex, _item);
      _argIndex ++;
    }
    return cb0.j(new Callable<List<PaletteBean>>() {
      @Override
      public List<PaletteBean> call() throws Exception {
        final Cursor _cursor = DBUtil.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
          final int _cursorIndexOfInspiredID = CursorUtil.e(_cursor, "inspired_id");
          final int _cursorIndexOfCategoryID = CursorUtil.e(_cursor, "category_id");
          final int _cursorIndexOfNameZH = CursorUtil.e(_cursor, "name_zh");
          final int _cursorIndexOfName = CursorUtil.e(_cursor, "name");
          final int _cursorIndexOfColors = CursorUtil.e(_cursor, "colors");
          final int _cursorIndexOfSourceType = CursorUtil.e(_cursor, "source_type");
          final int _cursorIndexOfContent = CursorUtil.e(_cursor, "content");
          final int _cursorIndexOfContentZH = CursorUtil.e(_cursor, "content_zh");
          final int _cursorIndexOfImgPath = CursorUtil.e(_cursor, "img_path");
          final int _cursorIndexOfCreateTime = CursorUtil.e(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.e(_cursor, "update_time");
          final int _cursorIndexOfServerId = CursorUtil.e(_cursor, "server_id");
          final int _cursorIndexOfAct = CursorUtil.e(_cursor, "act");
          final int _cursorIndexOfUserId = CursorUtil.e(_cursor, "user_id");
          final int _cursorIndexOfDataType = CursorUtil.e(_cursor, "data_type");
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
        _statement.j0();
      }
    });
  }

  @Override
  public cb0<Integer> updatePalettesAsync(final List<PaletteBean> palette) {
    return cb0.j(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.e();
        try {
          int _total = 0;
          _total += updateAdapter.i(palette);
          database.A();
          return _total;
        } finally {
          database.i();
        }
      }
    });
  }

  @Override
  public cb0<List<Long>> insertPalettesAsync(final List<PaletteBean> palette) {
    return cb0.j(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.e();
        try {
          List<Long> _result = insertionAdapter.l(palette);
          database.A();
          return _result;
        } finally {
          database.i();
        }
      }
    });
  }

  @Override
  public cb0<Integer> deletePaletteAsync(final PaletteBean palette) {
    return cb0.j(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.e();
        try {
          int _total = 0;
          _total += deletionAdapter.h(palette);
          database.A();
          return _total;
        } finally {
          database.i();
        }
      }
    });
  }
}
