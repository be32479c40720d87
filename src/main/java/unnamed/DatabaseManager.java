package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.pelvevo.colorcapture.datasource.local.AppDatabase;

/** Holds the app's Room database, opened on the application context by init at start-up. */
public final class DatabaseManager {
  public static final String DATABASE_NAME = "color_capture.db";

  private static final DatabaseManager INSTANCE = new DatabaseManager();

  private volatile AppDatabase database;

  private DatabaseManager() {
  }

  public static DatabaseManager getInstance() {
    return INSTANCE;
  }

  /** Opens the database for this app; a database opened by an earlier call is closed first. */
  public static synchronized void init(Context context) {
    if (INSTANCE.database != null) {
      INSTANCE.database.close();
    }
    INSTANCE.database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME).build();
  }

  public AppDatabase getDatabase() {
    AppDatabase db = database;
    if (db == null) {
      throw new IllegalStateException("DatabaseManager.init(Context) has not been called");
    }
    return db;
  }
}
