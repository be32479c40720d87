/*
 * Holds the app's managers and repositories and hands out one instance of each, created from the
 * application the first time its getter is called. Constructing it sets up the database before any
 * manager exists. Settings are not created here but taken from the application. Most getters are
 * synchronized, so two threads asking at once still get a single instance. Billing and the
 * random-colour repository also start work when they are first created.
 */
package unnamed;

import com.pelvevo.colorcapture.MyApplication;

/**
 * The app's service locator: builds each manager on first use and keeps it.
 */
public class AppComponent {
    public final MyApplication app;

    public AppComponent(MyApplication app) {
        this.app = app;
        // Runs in the constructor, so the database is set up before any getter can build a
        // manager.
        DatabaseManager.init(app);
    }

    /** The one settings object, the same as MyApplication.getSettings(). */
    public AppSettingsManager getSettings() {
        // Returned as is rather than created lazily, so every caller shares the application's
        // settings object.
        return app.settings;
    }

    private AccountManager accountManager;
    private BillingManager billingManager;

    public synchronized AccountManager getAccountManager() {
        if (accountManager == null) {
            // The null check and the creation both run under the instance lock, so concurrent
            // first calls build only one AccountManager.
            accountManager = new AccountManager(app);
        }
        return accountManager;
    }

    /** Play billing; connects on first use (no Play Store here: it stays unconnected). */
    public synchronized BillingManager getBillingManager() {
        if (billingManager == null) {
            billingManager = new BillingManager(app);
            // start is reached only in this first-creation branch, so the connection is attempted
            // once for this component and not on every call.
            billingManager.start(null);
        }
        return billingManager;
    }

    private AppConfig config;

    public AppConfig getConfig() {
        if (config == null) config = new AppConfig(app);
        return config;
    }

    private StartupManager startupManager;
    private DataRepository dataRepository;
    private ApiService apiService;

    public synchronized StartupManager getStartupManager() {
        if (startupManager == null) startupManager = new StartupManager();
        return startupManager;
    }

    public synchronized DataRepository getDataRepository() {
        if (dataRepository == null) dataRepository = new DataRepository(app);
        return dataRepository;
    }

    public synchronized ApiService getApiService() {
        // The Retrofit service comes from the application and is cached, so every caller shares
        // one instance.
        if (apiService == null) apiService = app.createApi(ApiService.class);
        return apiService;
    }

    private UpgradeManager upgradeManager;

    public synchronized UpgradeManager getUpgradeManager() {
        // Built with the same settings object that getSettings returns.
        if (upgradeManager == null) upgradeManager = new UpgradeManager(getSettings());
        return upgradeManager;
    }

    private AnalyticsManager analyticsManager;

    public synchronized AnalyticsManager getAnalyticsManager() {
        if (analyticsManager == null) analyticsManager = new AnalyticsManager();
        return analyticsManager;
    }

    private WechatManager wechatManager;

    public synchronized WechatManager getWechatManager() {
        if (wechatManager == null) wechatManager = new WechatManager(app);
        return wechatManager;
    }

    private InspirationManager inspirationManager;

    public synchronized InspirationManager getInspirationManager() {
        if (inspirationManager == null) inspirationManager = new InspirationManager(app);
        return inspirationManager;
    }

    private LockManager lockManager;

    public synchronized LockManager getLockManager() {
        if (lockManager == null) lockManager = new LockManager(app);
        return lockManager;
    }

    private BackupRepository backupRepository;

    public synchronized BackupRepository getBackupRepository() {
        if (backupRepository == null) backupRepository = new BackupRepository(app);
        return backupRepository;
    }

    // getters
    private PaletteManager paletteManager;

    /** The favourite palettes and categories, and their cloud sync. */
    public synchronized PaletteManager getPaletteManager() {
        if (paletteManager == null) {
            paletteManager = new PaletteManager(app);
        }
        return paletteManager;
    }

    private FileConfig fileConfig;

    /** Image folders (album and the app's own). */
    public FileConfig getFileConfig() {
        if (fileConfig == null) {
            fileConfig = new FileConfig(app);
        }
        return fileConfig;
    }

    private RandomColorRepository randomColorRepository;

    /** The random-colour lists and colour names; all palette types are loaded on first use. */
    public RandomColorRepository getRandomColorRepository() {
        if (randomColorRepository == null) {
            randomColorRepository = new RandomColorRepository(app);
            // Loading is started only when the repository is first created, and its result is
            // discarded; later calls return the cached repository without loading again.
            randomColorRepository.loadAllTypes().subscribe();
        }
        return randomColorRepository;
    }

}
