/*
 * Declares the Room database as an abstract RoomDatabase subclass with eight DAO accessors, which
 * AppDatabase_Impl overrides and caches. The return type of each accessor, not its method name,
 * gives the DAO it yields.
 */
package com.pelvevo.colorcapture.datasource.local;

import unnamed.PaletteFavouriteDao;
import unnamed.FavouritePaletteCategoryDao;
import unnamed.PaletteDao;
import unnamed.UserDao;
import unnamed.ServerInspireCategoryDao;
import androidx.room.RoomDatabase;
import unnamed.SearchHistoryDao;
import unnamed.UserPaletteDao;
import unnamed.TodayPaletteDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract UserPaletteDao favouritePaletteDao();
    public abstract SearchHistoryDao searchHistoryDao();
    public abstract TodayPaletteDao todayPaletteDao();
    public abstract PaletteFavouriteDao inspiredPaletteDao();
    public abstract PaletteDao serverInspirePaletteDao();
    public abstract FavouritePaletteCategoryDao favouritePaletteCategoryDao();
    public abstract UserDao userDao();
    public abstract ServerInspireCategoryDao serverInspireCategoryDao();
}
