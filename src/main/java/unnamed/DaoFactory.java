/*
 * Lazily creates and caches one instance of each of nine DAO types, passing every one the Listener
 * supplied at construction. Each getter builds its DAO on its first call and returns that same
 * instance afterwards, so callers share one DAO per type for as long as the field is not
 * reassigned.
 */
package unnamed;

public class DaoFactory {
    /**
     * Each DAO field stays null until its getter runs; reading a field directly can return null.
     */
    public UserDaoBase userDao;
    public ColorDao colorDao;
    public PaletteDao2 paletteDao;
    public CacheDao cacheDao;
    public HistoryDao historyDao;
    public FavoriteDao favoriteDao;
    public SettingDao settingDao;
    public TagDao tagDao;
    public ScanDao scanDao;

    /**
     * Handed to each DAO as it is built; DAOs already created were constructed with whatever value
     * this held at that moment.
     */
    public Listener listener;

    public DaoFactory(Listener listener) {
        this.listener = listener;
    }

    public ColorDao getColorDao() {
        if (colorDao == null) {
            colorDao = new ColorDao(listener);
        }
        return colorDao;
    }

    public ScanDao getScanDao() {
        if (scanDao == null) {
            scanDao = new ScanDao(listener);
        }
        return scanDao;
    }

    public CacheDao getCacheDao() {
        if (cacheDao == null) {
            cacheDao = new CacheDao(listener);
        }
        return cacheDao;
    }

    public HistoryDao getHistoryDao() {
        if (historyDao == null) {
            historyDao = new HistoryDao(listener);
        }
        return historyDao;
    }

    public UserDaoBase getUserDao() {
        if (userDao == null) {
            userDao = new UserDaoBase(listener);
        }
        return userDao;
    }

    public FavoriteDao getFavoriteDao() {
        if (favoriteDao == null) {
            favoriteDao = new FavoriteDao(listener);
        }
        return favoriteDao;
    }

    public SettingDao getSettingDao() {
        if (settingDao == null) {
            settingDao = new SettingDao(listener);
        }
        return settingDao;
    }

    public TagDao getTagDao() {
        if (tagDao == null) {
            tagDao = new TagDao(listener);
        }
        return tagDao;
    }

    public PaletteDao2 getPaletteDao() {
        if (paletteDao == null) {
            paletteDao = new PaletteDao2(listener);
        }
        return paletteDao;
    }

    /**
     * Callback given to every DAO for reporting DrawData results; this class only passes it along
     * and never calls it.
     */
    public interface Listener {
        void onResult(DrawData data);
    }
}
