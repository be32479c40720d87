package unnamed;

import com.pelvevo.colorcapture.MyApplication;

/**
 * Decides which inspiration categories are locked. Pro (VIP) users have every category open. For
 * the others each category is locked (only its first palettes can be opened), except the
 * early-access category, which opens once the user has shared the app.
 */
public class LockManager {
    /** The early-access category, unlocked by sharing the app. */
    public static final String EARLY_ACCESS_CATEGORY = "抢先体验";

    public final MyApplication app;

    public LockManager(MyApplication app) {
        this.app = app;
    }

    public boolean isLocked(String categoryName) {
        if (app.getAppComponent().getAccountManager().isVip()) {
            return false;
        }
        return !EARLY_ACCESS_CATEGORY.equals(categoryName) || !app.getSettings().isAppShared();
    }

    /** Free random-colour generations a day for users without pro. */
    public static final int FREE_RANDOM_USES_PER_DAY = 10;

    private static int today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        return c.get(java.util.Calendar.YEAR) * 10000 + (c.get(java.util.Calendar.MONTH) + 1) * 100 + c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Random generations left today; pro users are not counted. */
    public int getRemainingTimes() {
        AppSettingsManager settings = app.getAppComponent().getSettings();
        int used = settings.getRandomUseDay() == today() ? settings.getRandomUseCount() : 0;
        return Math.max(0, FREE_RANDOM_USES_PER_DAY - used);
    }

    /** True for pro users, or while free generations are left today. */
    public boolean canUseLock() {
        return app.getAppComponent().getAccountManager().isVip() || getRemainingTimes() > 0;
    }

    /** Uses up one of today's free generations (pro users use none). */
    public void consumeLock() {
        if (app.getAppComponent().getAccountManager().isVip()) return;
        AppSettingsManager settings = app.getAppComponent().getSettings();
        int used = settings.getRandomUseDay() == today() ? settings.getRandomUseCount() : 0;
        settings.setRandomUse(today(), used + 1);
    }
}
