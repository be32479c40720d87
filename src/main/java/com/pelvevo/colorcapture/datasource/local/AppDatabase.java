package com.pelvevo.colorcapture.datasource.local;

import unnamed.PaletteFavouriteDao;
import unnamed.FavouritePaletteCategoryDao;
import unnamed.PaletteDao;
import unnamed.UserDao;
import unnamed.qz0;
import unnamed.SearchHistoryDao;
import unnamed.UserPaletteDao;
import unnamed.TodayPaletteDao;

/**
 * Each accessor below returns one DAO per database instance, built on first call; the
 * implementation class picks the concrete type.
 */
public abstract class AppDatabase extends qz0 {
    public abstract UserPaletteDao userDao();
    public abstract SearchHistoryDao searchHistoryDao();
    public abstract TodayPaletteDao todayPaletteDao();
    public abstract PaletteFavouriteDao favouritePaletteDao();
    public abstract PaletteDao inspiredPaletteDao();
    public abstract FavouritePaletteCategoryDao favouritePaletteCategoryDao();
    public abstract UserDao serverInspirePaletteDao();
}
