package com.pelvevo.colorcapture.datasource.local;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ad0;
import unnamed.ak;
import unnamed.PaletteFavouriteDao;
import unnamed.f6;
import unnamed.FavouritePaletteCategoryDao;
import unnamed.fj;
import unnamed.PaletteFavouriteDaoImpl;
import unnamed.PaletteDao;
import unnamed.UnexposedDao;
import unnamed.PaletteDaoImpl;
import unnamed.UnexposedDaoImpl;
import unnamed.UserDao;
import unnamed.o91;
import unnamed.UserDaoImpl;
import unnamed.r81;
import unnamed.SearchHistoryDao;
import unnamed.s81;
import unnamed.tz0;
import unnamed.UserPaletteDao;
import unnamed.FavouritePaletteDao;
import unnamed.TodayPaletteDao;
import unnamed.SearchHistoryDaoImpl;
import unnamed.TodayPaletteDaoImpl;
import unnamed.FavouritePaletteCategoryDaoImpl;

/**
 * Concrete database over eight tables. Every DAO accessor creates its instance once and caches it
 * in a field.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The DAO fields are volatile so a thread that sees a non-null value on the unlocked fast path
   * also sees a fully constructed object.
   */
  public volatile UserPaletteDao userDao;

  public volatile SearchHistoryDao searchHistoryDao;

  public volatile TodayPaletteDao todayPaletteDao;

  public volatile PaletteFavouriteDao favouritePaletteDao;

  public volatile PaletteDao inspiredPaletteDao;

  public volatile FavouritePaletteCategoryDao favouritePaletteCategoryDao;

  public volatile UserDao serverInspirePaletteDao;

  @Override
  public androidx.room.c g() {
    // Both maps are empty because no table here is a shadow table and no views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name every table created in a(...) below; a table left out here but created
    // there would not be covered by this object.
    return new androidx.room.c(this, _shadowTablesMap, _viewTables, "InspiredPalette","favourite_palette","SearchHistory","today_palette","user","favourite_palette_category","server_inspire_category","server_inspire_palette");
  }

  /**
   * Builds the open helper with a callback that creates, drops, opens and validates the eight
   * tables.
   */
  @Override
  public s81 h(ak configuration) {
    final tz0 _openCallback = new tz0(configuration, new tz0.a(20) {
      @Override
      public void a(r81 _db) {
        // IF NOT EXISTS lets these statements run against a file that already holds some of the
        // tables without failing.
        _db.o("CREATE TABLE IF NOT EXISTS `InspiredPalette` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `InspiredID` INTEGER NOT NULL, `Name` TEXT, `IsFavourite` INTEGER NOT NULL, `Content` TEXT, `ContentZH` TEXT)");
        _db.o("CREATE TABLE IF NOT EXISTS `favourite_palette` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inspired_id` TEXT, `category_id` INTEGER NOT NULL, `name_zh` TEXT, `name` TEXT, `colors` TEXT, `source_type` INTEGER NOT NULL, `content` TEXT, `content_zh` TEXT, `img_path` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `server_id` TEXT, `act` TEXT, `user_id` TEXT, `data_type` INTEGER NOT NULL)");
        _db.o("CREATE TABLE IF NOT EXISTS `SearchHistory` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT)");
        _db.o("CREATE TABLE IF NOT EXISTS `today_palette` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_time` INTEGER NOT NULL, `data` TEXT)");
        _db.o("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT, `auth_type` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `username` TEXT, `email` TEXT, `mobile` TEXT, `status` INTEGER NOT NULL, `head_url` TEXT, `nickname` TEXT, `subscribe_until` TEXT, `wechat_binded` INTEGER NOT NULL, `android_pro` INTEGER NOT NULL, `ios_pro` INTEGER NOT NULL, `subscribed` INTEGER NOT NULL, `server_version` TEXT, `create_at` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `role` TEXT, `data_type_strategy` INTEGER NOT NULL, `access_token` TEXT, `refresh_token` TEXT, `token_type` TEXT, `expires_in` INTEGER, `token_create_time` INTEGER)");
        _db.o("CREATE TABLE IF NOT EXISTS `favourite_palette_category` (`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `server_id` TEXT, `order_id` INTEGER, `act` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `user_id` TEXT, `data_type` INTEGER NOT NULL)");
        _db.o("CREATE TABLE IF NOT EXISTS `server_inspire_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT, `name` TEXT, `server_version` TEXT, `order_id` INTEGER NOT NULL)");
        _db.o("CREATE TABLE IF NOT EXISTS `server_inspire_palette` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT, `name` TEXT, `color` TEXT, `content` TEXT, `server_version` TEXT, `tags` TEXT, `category_server_id` TEXT, `order_id` INTEGER NOT NULL)");
        // The master table keeps one row under the fixed id, and INSERT OR REPLACE overwrites it
        // rather than adding a second row.
        _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal is identical to the first string passed after the callback below; the two
        // are kept equal.
        _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50e5784825b221446340681c7a9930fe')");
      }

      // Drops all eight tables first, then notifies each registered callback with the same
      // connection.
      @Override
      public void b(r81 _db) {
        _db.o("DROP TABLE IF EXISTS `InspiredPalette`");
        _db.o("DROP TABLE IF EXISTS `favourite_palette`");
        _db.o("DROP TABLE IF EXISTS `SearchHistory`");
        _db.o("DROP TABLE IF EXISTS `today_palette`");
        _db.o("DROP TABLE IF EXISTS `user`");
        _db.o("DROP TABLE IF EXISTS `favourite_palette_category`");
        _db.o("DROP TABLE IF EXISTS `server_inspire_category`");
        _db.o("DROP TABLE IF EXISTS `server_inspire_palette`");
        // The list in h may be null, so callbacks run only when one was set.
        if (AppDatabase_Impl.this.h != null) {
          // The size is read once before the loop, so entries added while callbacks run are not
          // visited.
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      // Only forwards to the registered callbacks; the tables are not touched here.
      @Override
      public void c(r81 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      // The connection must be stored in field a before t(_db) and the callbacks run, so both see
      // it already assigned.
      @Override
      public void d(r81 _db) {
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.t(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      // Intentionally does nothing.
      @Override
      public void e(r81 _db) {
      }

      @Override
      public void f(r81 _db) {
        fj.a(_db);
      }

      // Checks each table in turn against the expected layout and stops at the first mismatch.
      // Later tables are then not checked, and the result carries the table name, its bean class,
      // and both layouts. It returns true only when all eight tables match.
      @Override
      public tz0.b g(r81 _db) {
        // Initial capacities equal the column counts, 6 here and 26 for user, so no map is resized
        // while filling.
        final HashMap<String, o91.a> _columnsInspiredPalette = new HashMap<String, o91.a>(6);
        // The third argument is true exactly for columns declared NOT NULL above. The fourth is 1
        // for the primary key column and 0 for all others.
        _columnsInspiredPalette.put("ID", new o91.a("ID", "INTEGER", true, 1, null, 1));
        _columnsInspiredPalette.put("InspiredID", new o91.a("InspiredID", "INTEGER", true, 0, null, 1));
        _columnsInspiredPalette.put("Name", new o91.a("Name", "TEXT", false, 0, null, 1));
        _columnsInspiredPalette.put("IsFavourite", new o91.a("IsFavourite", "INTEGER", true, 0, null, 1));
        _columnsInspiredPalette.put("Content", new o91.a("Content", "TEXT", false, 0, null, 1));
        _columnsInspiredPalette.put("ContentZH", new o91.a("ContentZH", "TEXT", false, 0, null, 1));
        final HashSet<o91.b> _foreignKeysInspiredPalette = new HashSet<o91.b>(0);
        final HashSet<o91.d> _indicesInspiredPalette = new HashSet<o91.d>(0);
        final o91 _infoInspiredPalette = new o91("InspiredPalette", _columnsInspiredPalette, _foreignKeysInspiredPalette, _indicesInspiredPalette);
        // The existing layout is read from the open connection, so a file created by different
        // statements fails the equals check below.
        final o91 _existingInspiredPalette = o91.a(_db, "InspiredPalette");
        if (! _infoInspiredPalette.equals(_existingInspiredPalette)) {
          return new tz0.b(false, "InspiredPalette(com.pelvevo.colorcapture.bean.dao.InspiredPaletteBean).\n"
                  + " Expected:\n" + _infoInspiredPalette + "\n"
                  + " Found:\n" + _existingInspiredPalette);
        }
        final HashMap<String, o91.a> _columnsFavouritePalette = new HashMap<String, o91.a>(16);
        _columnsFavouritePalette.put("id", new o91.a("id", "INTEGER", true, 1, null, 1));
        _columnsFavouritePalette.put("inspired_id", new o91.a("inspired_id", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("category_id", new o91.a("category_id", "INTEGER", true, 0, null, 1));
        _columnsFavouritePalette.put("name_zh", new o91.a("name_zh", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("name", new o91.a("name", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("colors", new o91.a("colors", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("source_type", new o91.a("source_type", "INTEGER", true, 0, null, 1));
        _columnsFavouritePalette.put("content", new o91.a("content", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("content_zh", new o91.a("content_zh", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("img_path", new o91.a("img_path", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("create_time", new o91.a("create_time", "INTEGER", true, 0, null, 1));
        _columnsFavouritePalette.put("update_time", new o91.a("update_time", "INTEGER", true, 0, null, 1));
        _columnsFavouritePalette.put("server_id", new o91.a("server_id", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("act", new o91.a("act", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("user_id", new o91.a("user_id", "TEXT", false, 0, null, 1));
        _columnsFavouritePalette.put("data_type", new o91.a("data_type", "INTEGER", true, 0, null, 1));
        final HashSet<o91.b> _foreignKeysFavouritePalette = new HashSet<o91.b>(0);
        final HashSet<o91.d> _indicesFavouritePalette = new HashSet<o91.d>(0);
        final o91 _infoFavouritePalette = new o91("favourite_palette", _columnsFavouritePalette, _foreignKeysFavouritePalette, _indicesFavouritePalette);
        final o91 _existingFavouritePalette = o91.a(_db, "favourite_palette");
        if (! _infoFavouritePalette.equals(_existingFavouritePalette)) {
          return new tz0.b(false, "favourite_palette(com.pelvevo.colorcapture.bean.dao.PaletteBean).\n"
                  + " Expected:\n" + _infoFavouritePalette + "\n"
                  + " Found:\n" + _existingFavouritePalette);
        }
        final HashMap<String, o91.a> _columnsSearchHistory = new HashMap<String, o91.a>(2);
        _columnsSearchHistory.put("ID", new o91.a("ID", "INTEGER", true, 1, null, 1));
        _columnsSearchHistory.put("Name", new o91.a("Name", "TEXT", false, 0, null, 1));
        final HashSet<o91.b> _foreignKeysSearchHistory = new HashSet<o91.b>(0);
        final HashSet<o91.d> _indicesSearchHistory = new HashSet<o91.d>(0);
        final o91 _infoSearchHistory = new o91("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final o91 _existingSearchHistory = o91.a(_db, "SearchHistory");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new tz0.b(false, "SearchHistory(com.pelvevo.colorcapture.bean.dao.SearchHistoryBean).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, o91.a> _columnsTodayPalette = new HashMap<String, o91.a>(3);
        _columnsTodayPalette.put("id", new o91.a("id", "INTEGER", true, 1, null, 1));
        _columnsTodayPalette.put("create_time", new o91.a("create_time", "INTEGER", true, 0, null, 1));
        _columnsTodayPalette.put("data", new o91.a("data", "TEXT", false, 0, null, 1));
        final HashSet<o91.b> _foreignKeysTodayPalette = new HashSet<o91.b>(0);
        final HashSet<o91.d> _indicesTodayPalette = new HashSet<o91.d>(0);
        final o91 _infoTodayPalette = new o91("today_palette", _columnsTodayPalette, _foreignKeysTodayPalette, _indicesTodayPalette);
        final o91 _existingTodayPalette = o91.a(_db, "today_palette");
        if (! _infoTodayPalette.equals(_existingTodayPalette)) {
          return new tz0.b(false, "today_palette(com.pelvevo.colorcapture.bean.dao.TodayPaletteDaoBean).\n"
                  + " Expected:\n" + _infoTodayPalette + "\n"
                  + " Found:\n" + _existingTodayPalette);
        }
        final HashMap<String, o91.a> _columnsUser = new HashMap<String, o91.a>(26);
        _columnsUser.put("id", new o91.a("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("server_id", new o91.a("server_id", "TEXT", false, 0, null, 1));
        _columnsUser.put("auth_type", new o91.a("auth_type", "INTEGER", true, 0, null, 1));
        _columnsUser.put("vip", new o91.a("vip", "INTEGER", true, 0, null, 1));
        _columnsUser.put("username", new o91.a("username", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new o91.a("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("mobile", new o91.a("mobile", "TEXT", false, 0, null, 1));
        _columnsUser.put("status", new o91.a("status", "INTEGER", true, 0, null, 1));
        _columnsUser.put("head_url", new o91.a("head_url", "TEXT", false, 0, null, 1));
        _columnsUser.put("nickname", new o91.a("nickname", "TEXT", false, 0, null, 1));
        _columnsUser.put("subscribe_until", new o91.a("subscribe_until", "TEXT", false, 0, null, 1));
        _columnsUser.put("wechat_binded", new o91.a("wechat_binded", "INTEGER", true, 0, null, 1));
        _columnsUser.put("android_pro", new o91.a("android_pro", "INTEGER", true, 0, null, 1));
        _columnsUser.put("ios_pro", new o91.a("ios_pro", "INTEGER", true, 0, null, 1));
        _columnsUser.put("subscribed", new o91.a("subscribed", "INTEGER", true, 0, null, 1));
        _columnsUser.put("server_version", new o91.a("server_version", "TEXT", false, 0, null, 1));
        _columnsUser.put("create_at", new o91.a("create_at", "TEXT", false, 0, null, 1));
        _columnsUser.put("create_time", new o91.a("create_time", "INTEGER", true, 0, null, 1));
        _columnsUser.put("update_time", new o91.a("update_time", "INTEGER", true, 0, null, 1));
        _columnsUser.put("role", new o91.a("role", "TEXT", false, 0, null, 1));
        _columnsUser.put("data_type_strategy", new o91.a("data_type_strategy", "INTEGER", true, 0, null, 1));
        _columnsUser.put("access_token", new o91.a("access_token", "TEXT", false, 0, null, 1));
        _columnsUser.put("refresh_token", new o91.a("refresh_token", "TEXT", false, 0, null, 1));
        _columnsUser.put("token_type", new o91.a("token_type", "TEXT", false, 0, null, 1));
        // The token columns expires_in and token_create_time are the only INTEGER columns in user
        // created without NOT NULL, so their flag is false.
        _columnsUser.put("expires_in", new o91.a("expires_in", "INTEGER", false, 0, null, 1));
        _columnsUser.put("token_create_time", new o91.a("token_create_time", "INTEGER", false, 0, null, 1));
        final HashSet<o91.b> _foreignKeysUser = new HashSet<o91.b>(0);
        final HashSet<o91.d> _indicesUser = new HashSet<o91.d>(0);
        final o91 _infoUser = new o91("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final o91 _existingUser = o91.a(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new tz0.b(false, "user(com.pelvevo.colorcapture.bean.dao.UserBean).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, o91.a> _columnsFavouritePaletteCategory = new HashMap<String, o91.a>(10);
        // In this table the primary key is uuid. The column named id is a plain NOT NULL integer,
        // so its key position is 0.
        _columnsFavouritePaletteCategory.put("uuid", new o91.a("uuid", "INTEGER", true, 1, null, 1));
        _columnsFavouritePaletteCategory.put("id", new o91.a("id", "INTEGER", true, 0, null, 1));
        _columnsFavouritePaletteCategory.put("name", new o91.a("name", "TEXT", false, 0, null, 1));
        _columnsFavouritePaletteCategory.put("server_id", new o91.a("server_id", "TEXT", false, 0, null, 1));
        // order_id is nullable here but NOT NULL in server_inspire_category and
        // server_inspire_palette; each entry must mirror its own CREATE statement.
        _columnsFavouritePaletteCategory.put("order_id", new o91.a("order_id", "INTEGER", false, 0, null, 1));
        _columnsFavouritePaletteCategory.put("act", new o91.a("act", "TEXT", false, 0, null, 1));
        _columnsFavouritePaletteCategory.put("create_time", new o91.a("create_time", "INTEGER", true, 0, null, 1));
        _columnsFavouritePaletteCategory.put("update_time", new o91.a("update_time", "INTEGER", true, 0, null, 1));
        _columnsFavouritePaletteCategory.put("user_id", new o91.a("user_id", "TEXT", false, 0, null, 1));
        _columnsFavouritePaletteCategory.put("data_type", new o91.a("data_type", "INTEGER", true, 0, null, 1));
        final HashSet<o91.b> _foreignKeysFavouritePaletteCategory = new HashSet<o91.b>(0);
        final HashSet<o91.d> _indicesFavouritePaletteCategory = new HashSet<o91.d>(0);
        final o91 _infoFavouritePaletteCategory = new o91("favourite_palette_category", _columnsFavouritePaletteCategory, _foreignKeysFavouritePaletteCategory, _indicesFavouritePaletteCategory);
        final o91 _existingFavouritePaletteCategory = o91.a(_db, "favourite_palette_category");
        if (! _infoFavouritePaletteCategory.equals(_existingFavouritePaletteCategory)) {
          return new tz0.b(false, "favourite_palette_category(com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean).\n"
                  + " Expected:\n" + _infoFavouritePaletteCategory + "\n"
                  + " Found:\n" + _existingFavouritePaletteCategory);
        }
        final HashMap<String, o91.a> _columnsServerInspireCategory = new HashMap<String, o91.a>(5);
        _columnsServerInspireCategory.put("id", new o91.a("id", "INTEGER", true, 1, null, 1));
        _columnsServerInspireCategory.put("server_id", new o91.a("server_id", "TEXT", false, 0, null, 1));
        _columnsServerInspireCategory.put("name", new o91.a("name", "TEXT", false, 0, null, 1));
        _columnsServerInspireCategory.put("server_version", new o91.a("server_version", "TEXT", false, 0, null, 1));
        _columnsServerInspireCategory.put("order_id", new o91.a("order_id", "INTEGER", true, 0, null, 1));
        final HashSet<o91.b> _foreignKeysServerInspireCategory = new HashSet<o91.b>(0);
        final HashSet<o91.d> _indicesServerInspireCategory = new HashSet<o91.d>(0);
        final o91 _infoServerInspireCategory = new o91("server_inspire_category", _columnsServerInspireCategory, _foreignKeysServerInspireCategory, _indicesServerInspireCategory);
        final o91 _existingServerInspireCategory = o91.a(_db, "server_inspire_category");
        if (! _infoServerInspireCategory.equals(_existingServerInspireCategory)) {
          return new tz0.b(false, "server_inspire_category(com.pelvevo.colorcapture.bean.dao.ServerInspireCategory).\n"
                  + " Expected:\n" + _infoServerInspireCategory + "\n"
                  + " Found:\n" + _existingServerInspireCategory);
        }
        final HashMap<String, o91.a> _columnsServerInspirePalette = new HashMap<String, o91.a>(9);
        _columnsServerInspirePalette.put("id", new o91.a("id", "INTEGER", true, 1, null, 1));
        _columnsServerInspirePalette.put("server_id", new o91.a("server_id", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("name", new o91.a("name", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("color", new o91.a("color", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("content", new o91.a("content", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("server_version", new o91.a("server_version", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("tags", new o91.a("tags", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("category_server_id", new o91.a("category_server_id", "TEXT", false, 0, null, 1));
        _columnsServerInspirePalette.put("order_id", new o91.a("order_id", "INTEGER", true, 0, null, 1));
        final HashSet<o91.b> _foreignKeysServerInspirePalette = new HashSet<o91.b>(0);
        final HashSet<o91.d> _indicesServerInspirePalette = new HashSet<o91.d>(0);
        final o91 _infoServerInspirePalette = new o91("server_inspire_palette", _columnsServerInspirePalette, _foreignKeysServerInspirePalette, _indicesServerInspirePalette);
        final o91 _existingServerInspirePalette = o91.a(_db, "server_inspire_palette");
        if (! _infoServerInspirePalette.equals(_existingServerInspirePalette)) {
          return new tz0.b(false, "server_inspire_palette(com.pelvevo.colorcapture.bean.dao.ServerInspirePalette).\n"
                  + " Expected:\n" + _infoServerInspirePalette + "\n"
                  + " Found:\n" + _existingServerInspirePalette);
        }
        // Reached only after all eight comparisons succeed; the null message goes with the success
        // flag.
        return new tz0.b(true, null);
      }
    }, "50e5784825b221446340681c7a9930fe", "d18fd687fe8088c1ca5789361e7cb95e");
    // The callback is attached before a() builds the config, and the helper is made from that
    // config by the factory held in configuration.a.
    final s81.b _sqliteConfig = s81.b.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final s81 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * No automatic migrations are supplied, so the list is empty whatever specs the map holds.
   */
  @Override
  public List<ad0> j(Map<Class<? extends f6>, f6> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends f6>> n() {
    // A new mutable set is returned on every call, always empty.
    final Set<Class<? extends f6>> _autoMigrationSpecsSet = new HashSet<Class<? extends f6>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> o() {
    // Keys are DAO interfaces; values come from the implementation class each accessor builds. For
    // example, UserPaletteDao pairs with FavouritePaletteDao, which userDao() constructs.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UnexposedDao.class, UnexposedDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserPaletteDao.class, FavouritePaletteDao.getRequiredConverters());
    _typeConvertersMap.put(TodayPaletteDao.class, TodayPaletteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavouritePaletteCategoryDao.class, FavouritePaletteCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaletteFavouriteDao.class, PaletteFavouriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaletteDao.class, PaletteDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns a FavouritePaletteDao. The fast path skips the lock once the field is set.
   */
  @Override
  public UserPaletteDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      // All accessors lock on this same object, so first-time construction of different DAOs is
      // serialized.
      synchronized(this) {
        // Rechecked under the lock so two threads that both saw null do not each build an
        // instance.
        if(userDao == null) {
          userDao = new FavouritePaletteDao(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Builds a SearchHistoryDaoImpl once, using the same double-checked pattern.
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
   * Builds a TodayPaletteDaoImpl once, using the same double-checked pattern.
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
   * Builds a PaletteFavouriteDaoImpl once, using the same double-checked pattern.
   */
  @Override
  public PaletteFavouriteDao favouritePaletteDao() {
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
   * Builds a PaletteDaoImpl once, using the same double-checked pattern.
   */
  @Override
  public PaletteDao inspiredPaletteDao() {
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
   * Builds a FavouritePaletteCategoryDaoImpl once, using the same double-checked pattern.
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
   * Returns a UserDaoImpl, built once, using the same double-checked pattern.
   */
  @Override
  public UserDao serverInspirePaletteDao() {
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
}
