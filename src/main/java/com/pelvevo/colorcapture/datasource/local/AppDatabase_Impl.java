/*
 * Room database implementation for eight tables: it declares their SQL schema, checks an opened
 * file against that schema, and hands out one lazily built DAO per accessor. createOpenHelper
 * wraps a RoomOpenHelper.Delegate, and the helper calls its createAllTables, dropAllTables,
 * onCreate, onOpen, onPostMigrate and onValidateSchema methods as the file is created, opened or
 * migrated. The same eight table names appear in createInvalidationTracker, createAllTables,
 * dropAllTables, clearAllTables and onValidateSchema, so a table added to one place must be added
 * to all five. The eight volatile fields are shared by the accessors and filled under one lock on
 * this object.
 */
package com.pelvevo.colorcapture.datasource.local;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.Migration;
import androidx.room.DatabaseConfiguration;
import unnamed.PaletteFavouriteDao;
import androidx.room.migration.AutoMigrationSpec;
import unnamed.FavouritePaletteCategoryDao;
import androidx.room.util.DBUtil;
import unnamed.PaletteFavouriteDaoImpl;
import unnamed.PaletteDao;
import unnamed.ServerInspireCategoryDao;
import unnamed.PaletteDaoImpl;
import unnamed.ServerInspireCategoryDaoImpl;
import unnamed.UserDao;
import androidx.room.util.TableInfo;
import unnamed.UserDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.SearchHistoryDao;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.RoomOpenHelper;
import unnamed.UserPaletteDao;
import unnamed.FavouritePaletteDao;
import unnamed.TodayPaletteDao;
import unnamed.SearchHistoryDaoImpl;
import unnamed.TodayPaletteDaoImpl;
import unnamed.FavouritePaletteCategoryDaoImpl;

/**
 * Each abstract accessor from AppDatabase is overridden below and returns one cached DAO, built by
 * passing this database to the DAO's constructor.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache for favouritePaletteDao(), holding a FavouritePaletteDao. Field names do not follow
   * accessor names, so check which accessor writes a field before changing it. volatile lets a
   * thread that skips the lock still see a fully built object.
   */
  public volatile UserPaletteDao userDao;

  public volatile SearchHistoryDao searchHistoryDao;

  public volatile TodayPaletteDao todayPaletteDao;

  /**
   * Cache for inspiredPaletteDao(), holding a PaletteFavouriteDaoImpl.
   */
  public volatile PaletteFavouriteDao favouritePaletteDao;

  /**
   * Cache for serverInspirePaletteDao(), holding a PaletteDaoImpl.
   */
  public volatile PaletteDao inspiredPaletteDao;

  public volatile FavouritePaletteCategoryDao favouritePaletteCategoryDao;

  /**
   * Cache for userDao(), holding a UserDaoImpl.
   */
  public volatile UserDao serverInspirePaletteDao;

  public volatile ServerInspireCategoryDao serverInspireCategoryDao;

  @Override
  public androidx.room.InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are registered, so both maps start empty with capacity 0, and the
    // tracker watches only the eight table names passed after them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name every table created in createAllTables(...) below; a table left out here but created
    // there would not be covered by this object.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "InspiredPalette","favourite_palette","SearchHistory","today_palette","user","favourite_palette_category","server_inspire_category","server_inspire_palette");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 20 given to Delegate is the schema version the helper opens the file at. The first hash
    // string passed after the delegate is the same value createAllTables writes into
    // room_master_table, so the two must be changed together whenever the schema changes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement do nothing when the table is already present, so a
        // repeated createAllTables does not fail. Every table has an AUTOINCREMENT integer key,
        // and onValidateSchema marks that column with primary key position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InspiredPalette` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `InspiredID` INTEGER NOT NULL, `Name` TEXT, `IsFavourite` INTEGER NOT NULL, `Content` TEXT, `ContentZH` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_palette` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inspired_id` TEXT, `category_id` INTEGER NOT NULL, `name_zh` TEXT, `name` TEXT, `colors` TEXT, `source_type` INTEGER NOT NULL, `content` TEXT, `content_zh` TEXT, `img_path` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `server_id` TEXT, `act` TEXT, `user_id` TEXT, `data_type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `today_palette` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_time` INTEGER NOT NULL, `data` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT, `auth_type` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `username` TEXT, `email` TEXT, `mobile` TEXT, `status` INTEGER NOT NULL, `head_url` TEXT, `nickname` TEXT, `subscribe_until` TEXT, `wechat_binded` INTEGER NOT NULL, `android_pro` INTEGER NOT NULL, `ios_pro` INTEGER NOT NULL, `subscribed` INTEGER NOT NULL, `server_version` TEXT, `create_at` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `role` TEXT, `data_type_strategy` INTEGER NOT NULL, `access_token` TEXT, `refresh_token` TEXT, `token_type` TEXT, `expires_in` INTEGER, `token_create_time` INTEGER)");
        // Here the AUTOINCREMENT key is uuid, while id is an ordinary NOT NULL column. order_id
        // may be NULL in this table, unlike order_id in the two server_inspire tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_palette_category` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `server_id` TEXT, `order_id` INTEGER, `act` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `user_id` TEXT, `data_type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `server_inspire_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT, `name` TEXT, `server_version` TEXT, `order_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `server_inspire_palette` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT, `name` TEXT, `color` TEXT, `content` TEXT, `server_version` TEXT, `tags` TEXT, `category_server_id` TEXT, `order_id` INTEGER NOT NULL)");
        // room_master_table keeps the schema's identity hash in one row, and INSERT OR REPLACE
        // overwrites that row, so repeated runs still leave a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50e5784825b221446340681c7a9930fe')");
      }

      // Drops the eight tables but not room_master_table. Only after all the drops have run does
      // each registered callback get onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `InspiredPalette`");
        _db.execSQL("DROP TABLE IF EXISTS `favourite_palette`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `today_palette`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `favourite_palette_category`");
        _db.execSQL("DROP TABLE IF EXISTS `server_inspire_category`");
        _db.execSQL("DROP TABLE IF EXISTS `server_inspire_palette`");
        // The list in mCallbacks may be null, so callbacks run only when one was set.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The size is read once before the loop, so a callback added to the list while the loop
          // runs is not called in this pass.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to the registered callbacks; the tables themselves are made in
      // createAllTables, not here.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The connection must be stored in mDatabase before internalInitInvalidationTracker and the callbacks run, so both see
      // it already assigned.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing runs before a migration.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After a migration, removes the FTS content-sync triggers that DBUtil looks for. None of
        // the eight tables above is created as an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the eight tables with the file one at a time and returns at the first mismatch,
      // so a failure report names only one table, and tables after it are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count. Each Column is built from its name, SQL type,
        // NOT NULL flag and primary key position (0 when the column is not in the key), with no
        // default value. For example, ID is INTEGER, NOT NULL and position 1, which matches the ID
        // column of the InspiredPalette CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsInspiredPalette = new HashMap<String, TableInfo.Column>(6);
        _columnsInspiredPalette.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsInspiredPalette.put("InspiredID", new TableInfo.Column("InspiredID", "INTEGER", true, 0, null, 1));
        _columnsInspiredPalette.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
        _columnsInspiredPalette.put("IsFavourite", new TableInfo.Column("IsFavourite", "INTEGER", true, 0, null, 1));
        _columnsInspiredPalette.put("Content", new TableInfo.Column("Content", "TEXT", false, 0, null, 1));
        _columnsInspiredPalette.put("ContentZH", new TableInfo.Column("ContentZH", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected on this table, and the same holds for the seven
        // tables after it.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspiredPalette = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspiredPalette = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspiredPalette = new TableInfo("InspiredPalette", _columnsInspiredPalette, _foreignKeysInspiredPalette, _indicesInspiredPalette);
        // TableInfo.read builds the same kind of description from the live file, so the check
        // below compares the declared shape with the real one.
        final TableInfo _existingInspiredPalette = TableInfo.read(_db, "InspiredPalette");
        if (! _infoInspiredPalette.equals(_existingInspiredPalette)) {
          // The message names the table and its entity class, then prints both descriptions so the
          // differing column can be found by eye.
          return new RoomOpenHelper.ValidationResult(false, "InspiredPalette(com.pelvevo.colorcapture.bean.dao.InspiredPaletteBean).\n"
                  + " Expected:\n" + _infoInspiredPalette + "\n"
                  + " Found:\n" + _existingInspiredPalette);
        }
        // Sixteen columns, kept in step with the favourite_palette statement in createAllTables. A
        // column added there without a matching put here makes validation fail for this table.
        final HashMap<String, TableInfo.Column> _columnsFavouritePalette = new HashMap<String, TableInfo.Column>(16);
        _columnsFavouritePalette.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavouritePalette.put("inspired_id", new TableInfo.Column("inspired_id", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
        _columnsFavouritePalette.put("name_zh", new TableInfo.Column("name_zh", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("colors", new TableInfo.Column("colors", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("source_type", new TableInfo.Column("source_type", "INTEGER", true, 0, null, 1));
        _columnsFavouritePalette.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("content_zh", new TableInfo.Column("content_zh", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("img_path", new TableInfo.Column("img_path", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsFavouritePalette.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsFavouritePalette.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("act", new TableInfo.Column("act", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("data_type", new TableInfo.Column("data_type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritePalette = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouritePalette = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouritePalette = new TableInfo("favourite_palette", _columnsFavouritePalette, _foreignKeysFavouritePalette, _indicesFavouritePalette);
        final TableInfo _existingFavouritePalette = TableInfo.read(_db, "favourite_palette");
        // Any difference in column name, type, nullability or key position fails here, even if the
        // data itself would read correctly.
        if (! _infoFavouritePalette.equals(_existingFavouritePalette)) {
          return new RoomOpenHelper.ValidationResult(false, "favourite_palette(com.pelvevo.colorcapture.bean.dao.PaletteBean).\n"
                  + " Expected:\n" + _infoFavouritePalette + "\n"
                  + " Found:\n" + _existingFavouritePalette);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHistory.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsSearchHistory.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistory(com.pelvevo.colorcapture.bean.dao.SearchHistoryBean).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsTodayPalette = new HashMap<String, TableInfo.Column>(3);
        _columnsTodayPalette.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTodayPalette.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsTodayPalette.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTodayPalette = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTodayPalette = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTodayPalette = new TableInfo("today_palette", _columnsTodayPalette, _foreignKeysTodayPalette, _indicesTodayPalette);
        final TableInfo _existingTodayPalette = TableInfo.read(_db, "today_palette");
        if (! _infoTodayPalette.equals(_existingTodayPalette)) {
          return new RoomOpenHelper.ValidationResult(false, "today_palette(com.pelvevo.colorcapture.bean.dao.TodayPaletteDaoBean).\n"
                  + " Expected:\n" + _infoTodayPalette + "\n"
                  + " Found:\n" + _existingTodayPalette);
        }
        // The user table has 26 columns. Its NOT NULL flags follow the DDL, so expires_in and
        // token_create_time, which the CREATE statement leaves nullable, are built with false
        // below.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(26);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0, null, 1));
        _columnsUser.put("auth_type", new TableInfo.Column("auth_type", "INTEGER", true, 0, null, 1));
        _columnsUser.put("vip", new TableInfo.Column("vip", "INTEGER", true, 0, null, 1));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
        _columnsUser.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsUser.put("head_url", new TableInfo.Column("head_url", "TEXT", false, 0, null, 1));
        _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        _columnsUser.put("subscribe_until", new TableInfo.Column("subscribe_until", "TEXT", false, 0, null, 1));
        _columnsUser.put("wechat_binded", new TableInfo.Column("wechat_binded", "INTEGER", true, 0, null, 1));
        _columnsUser.put("android_pro", new TableInfo.Column("android_pro", "INTEGER", true, 0, null, 1));
        _columnsUser.put("ios_pro", new TableInfo.Column("ios_pro", "INTEGER", true, 0, null, 1));
        _columnsUser.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0, null, 1));
        _columnsUser.put("server_version", new TableInfo.Column("server_version", "TEXT", false, 0, null, 1));
        _columnsUser.put("create_at", new TableInfo.Column("create_at", "TEXT", false, 0, null, 1));
        _columnsUser.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsUser.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsUser.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
        _columnsUser.put("data_type_strategy", new TableInfo.Column("data_type_strategy", "INTEGER", true, 0, null, 1));
        _columnsUser.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0, null, 1));
        _columnsUser.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", false, 0, null, 1));
        _columnsUser.put("token_type", new TableInfo.Column("token_type", "TEXT", false, 0, null, 1));
        _columnsUser.put("expires_in", new TableInfo.Column("expires_in", "INTEGER", false, 0, null, 1));
        _columnsUser.put("token_create_time", new TableInfo.Column("token_create_time", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.pelvevo.colorcapture.bean.dao.UserBean).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsFavouritePaletteCategory = new HashMap<String, TableInfo.Column>(10);
        // uuid is the key at position 1, and id is only a NOT NULL column at position 0.
        _columnsFavouritePaletteCategory.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, 1));
        _columnsFavouritePaletteCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsFavouritePaletteCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFavouritePaletteCategory.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0, null, 1));
        // false here matches order_id having no NOT NULL in this table's DDL.
        _columnsFavouritePaletteCategory.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 0, null, 1));
        _columnsFavouritePaletteCategory.put("act", new TableInfo.Column("act", "TEXT", false, 0, null, 1));
        _columnsFavouritePaletteCategory.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsFavouritePaletteCategory.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsFavouritePaletteCategory.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsFavouritePaletteCategory.put("data_type", new TableInfo.Column("data_type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritePaletteCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouritePaletteCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouritePaletteCategory = new TableInfo("favourite_palette_category", _columnsFavouritePaletteCategory, _foreignKeysFavouritePaletteCategory, _indicesFavouritePaletteCategory);
        final TableInfo _existingFavouritePaletteCategory = TableInfo.read(_db, "favourite_palette_category");
        if (! _infoFavouritePaletteCategory.equals(_existingFavouritePaletteCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "favourite_palette_category(com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean).\n"
                  + " Expected:\n" + _infoFavouritePaletteCategory + "\n"
                  + " Found:\n" + _existingFavouritePaletteCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsServerInspireCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsServerInspireCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsServerInspireCategory.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0, null, 1));
        _columnsServerInspireCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsServerInspireCategory.put("server_version", new TableInfo.Column("server_version", "TEXT", false, 0, null, 1));
        // true here because server_inspire_category declares order_id NOT NULL.
        _columnsServerInspireCategory.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerInspireCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServerInspireCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServerInspireCategory = new TableInfo("server_inspire_category", _columnsServerInspireCategory, _foreignKeysServerInspireCategory, _indicesServerInspireCategory);
        final TableInfo _existingServerInspireCategory = TableInfo.read(_db, "server_inspire_category");
        if (! _infoServerInspireCategory.equals(_existingServerInspireCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "server_inspire_category(com.pelvevo.colorcapture.bean.dao.ServerInspireCategory).\n"
                  + " Expected:\n" + _infoServerInspireCategory + "\n"
                  + " Found:\n" + _existingServerInspireCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsServerInspirePalette = new HashMap<String, TableInfo.Column>(9);
        _columnsServerInspirePalette.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsServerInspirePalette.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("server_version", new TableInfo.Column("server_version", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("category_server_id", new TableInfo.Column("category_server_id", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerInspirePalette = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServerInspirePalette = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServerInspirePalette = new TableInfo("server_inspire_palette", _columnsServerInspirePalette, _foreignKeysServerInspirePalette, _indicesServerInspirePalette);
        final TableInfo _existingServerInspirePalette = TableInfo.read(_db, "server_inspire_palette");
        if (! _infoServerInspirePalette.equals(_existingServerInspirePalette)) {
          return new RoomOpenHelper.ValidationResult(false, "server_inspire_palette(com.pelvevo.colorcapture.bean.dao.ServerInspirePalette).\n"
                  + " Expected:\n" + _infoServerInspirePalette + "\n"
                  + " Found:\n" + _existingServerInspirePalette);
        }
        // Reached only when each of the eight expected descriptions equals the one read from the
        // file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "50e5784825b221446340681c7a9930fe", "d18fd687fe8088c1ca5789361e7cb95e");
    // The callback is attached before build() makes the config, and the helper is made from that
    // config by the factory held in configuration.sqliteOpenHelperFactory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // This helper is what super.getOpenHelper() returns later, for example in clearAllTables.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every table in one transaction and then shrinks the file. room_master_table is not in
   * the list, so the identity hash survives and the next open still matches.
   */
  @Override
  public void clearAllTables() {
    // Checked first, so a main-thread call stops before any row is deleted.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through super rather than on _db, so the eight DELETEs either all
      // commit or all roll back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `InspiredPalette`");
      _db.execSQL("DELETE FROM `favourite_palette`");
      _db.execSQL("DELETE FROM `SearchHistory`");
      _db.execSQL("DELETE FROM `today_palette`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `favourite_palette_category`");
      _db.execSQL("DELETE FROM `server_inspire_category`");
      _db.execSQL("DELETE FROM `server_inspire_palette`");
      // Only this line marks the transaction successful. An exception from any DELETE skips it,
      // and endTransaction then rolls every DELETE back.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is ended even after a failed DELETE, and the
      // checkpoint and VACUUM below are still tried.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The returned cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so VACUUM is skipped while an outer
      // transaction is still open on this connection, as when clearAllTables is called from inside
      // another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * There are no auto migrations, so the specs map is not read and the list is always empty.
   */
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * No AutoMigrationSpec class is required, so the returned set is always empty.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are DAO interfaces; values come from the implementation class each accessor builds. For
    // example, UserPaletteDao pairs with FavouritePaletteDao, which favouritePaletteDao() constructs.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ServerInspireCategoryDao.class, ServerInspireCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserPaletteDao.class, FavouritePaletteDao.getRequiredConverters());
    _typeConvertersMap.put(TodayPaletteDao.class, TodayPaletteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavouritePaletteCategoryDao.class, FavouritePaletteCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaletteFavouriteDao.class, PaletteFavouriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaletteDao.class, PaletteDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserPaletteDao favouritePaletteDao() {
    // Fast path: once the DAO is built, later calls return it without taking the lock.
    if (userDao != null) {
      return userDao;
    } else {
      // All eight accessors lock on this same object, so building one DAO briefly blocks the first
      // call of any other accessor.
      synchronized(this) {
        // The check is repeated inside the lock so that two threads racing past the first check
        // still produce one FavouritePaletteDao, and both get the same instance.
        if(userDao == null) {
          userDao = new FavouritePaletteDao(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Same double-checked pattern, caching a SearchHistoryDaoImpl in searchHistoryDao.
   */
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return searchHistoryDao;
      }
    }
  }

  /**
   * Same pattern, with todayPaletteDao holding a TodayPaletteDaoImpl.
   */
  @Override
  public TodayPaletteDao todayPaletteDao() {
    if (todayPaletteDao != null) {
      return todayPaletteDao;
    } else {
      synchronized(this) {
        if(todayPaletteDao == null) {
          todayPaletteDao = new TodayPaletteDaoImpl(this);
        }
        return todayPaletteDao;
      }
    }
  }

  /**
   * Returns a PaletteFavouriteDaoImpl cached in the field favouritePaletteDao, not in
   * inspiredPaletteDao.
   */
  @Override
  public PaletteFavouriteDao inspiredPaletteDao() {
    if (favouritePaletteDao != null) {
      return favouritePaletteDao;
    } else {
      synchronized(this) {
        if(favouritePaletteDao == null) {
          favouritePaletteDao = new PaletteFavouriteDaoImpl(this);
        }
        return favouritePaletteDao;
      }
    }
  }

  /**
   * Returns a PaletteDaoImpl cached in the field inspiredPaletteDao.
   */
  @Override
  public PaletteDao serverInspirePaletteDao() {
    if (inspiredPaletteDao != null) {
      return inspiredPaletteDao;
    } else {
      synchronized(this) {
        if(inspiredPaletteDao == null) {
          inspiredPaletteDao = new PaletteDaoImpl(this);
        }
        return inspiredPaletteDao;
      }
    }
  }

  /**
   * Same pattern, with favouritePaletteCategoryDao holding a FavouritePaletteCategoryDaoImpl.
   */
  @Override
  public FavouritePaletteCategoryDao favouritePaletteCategoryDao() {
    if (favouritePaletteCategoryDao != null) {
      return favouritePaletteCategoryDao;
    } else {
      synchronized(this) {
        if(favouritePaletteCategoryDao == null) {
          favouritePaletteCategoryDao = new FavouritePaletteCategoryDaoImpl(this);
        }
        return favouritePaletteCategoryDao;
      }
    }
  }

  /**
   * Returns a UserDaoImpl cached in the field serverInspirePaletteDao, so a change to that field
   * affects this accessor, not serverInspirePaletteDao().
   */
  @Override
  public UserDao userDao() {
    if (serverInspirePaletteDao != null) {
      return serverInspirePaletteDao;
    } else {
      synchronized(this) {
        if(serverInspirePaletteDao == null) {
          serverInspirePaletteDao = new UserDaoImpl(this);
        }
        return serverInspirePaletteDao;
      }
    }
  }

  /**
   * Same pattern, with serverInspireCategoryDao holding a ServerInspireCategoryDaoImpl, so every
   * call after the first returns the same instance.
   */
  @Override
  public ServerInspireCategoryDao serverInspireCategoryDao() {
    if (serverInspireCategoryDao != null) {
      return serverInspireCategoryDao;
    } else {
      synchronized(this) {
        if(serverInspireCategoryDao == null) {
          serverInspireCategoryDao = new ServerInspireCategoryDaoImpl(this);
        }
        return serverInspireCategoryDao;
      }
    }
  }
}
