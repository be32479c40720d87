package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.LanguageUtils;

/**
 * The app's settings and preferences, kept in one SharedPreferences file.
 */
public class AppSettingsManager {
    public static final String PREFS_NAME = "app_settings";
    public static final String KEY_MODE = "mode";
    public static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";
    public static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    public static final String KEY_LAUNCH_COUNT = "launch_count";
    public static final String KEY_GUIDE_SHOWN = "guide_shown";

    private SharedPreferences prefs;

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Counts this start of the app; the splash calls it once per start. */
    public void init() {
        prefs.edit().putInt(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1).apply();
    }

    /** True during the first start of the app (the splash has counted at most one start). */
    public boolean isFirstLaunch() {
        return prefs.getInt(KEY_LAUNCH_COUNT, 0) <= 1;
    }

    public long getFirstLaunchTime() {
        return prefs.getLong(KEY_FIRST_LAUNCH_TIME, -1L);
    }

    public void setFirstLaunchTime(long time) {
        prefs.edit().putLong(KEY_FIRST_LAUNCH_TIME, time).apply();
    }

    public boolean isPrivacyAccepted() {
        return prefs.getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    public void setPrivacyAccepted(boolean accepted) {
        prefs.edit().putBoolean(KEY_PRIVACY_ACCEPTED, accepted).apply();
    }

    public boolean isGuideShown() {
        return prefs.getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public void markGuideShown() {
        prefs.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
    }

    /** The palette display mode: 0, 1 or 2. */
    public int getMode() {
        return prefs.getInt(KEY_MODE, 0);
    }

    public void setMode(int mode) {
        prefs.edit().putInt(KEY_MODE, mode).apply();
    }

    /** True when the app's language is Chinese. */
    public boolean isChineseLanguage() {
        return "zh".equals(LanguageUtils.getAppContextLanguage().getLanguage());
    }

    // account and pay (AccountManager, MenuFragment, ProfileActivity, SettingActivity, BillingManager)
    /** The server id of the last signed-in user; kept after logout to notice an account switch. */
    public String getUserId() {
        return prefs.getString("user_id", null);
    }

    public void setUserId(String userId) {
        prefs.edit().putString("user_id", userId).apply();
    }

    public String getLastUserName() {
        return prefs.getString("last_user_name", "");
    }

    public void setLastUserName(String userName) {
        prefs.edit().putString("last_user_name", userName).apply();
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("logged_in", loggedIn).apply();
    }

    /** Time of the first failed user refresh since the last success, -1 when none. */
    public long getLastLoginTime() {
        return prefs.getLong("last_login_time", -1L);
    }

    public void setLastLoginTime(long time) {
        prefs.edit().putLong("last_login_time", time).apply();
    }

    /** Drops what was kept for the signed-in user: avatar, refund deadline, refresh failure time. */
    public void clearCachedUser() {
        prefs.edit().remove("avatar_url").remove("refund_deadline").remove("last_login_time").apply();
    }

    /** True when the app signs users in to its server; false when pro comes from Play billing alone. */
    public boolean isLoginEnabled() {
        return prefs.getBoolean("login_enabled", true);
    }

    public boolean isAccountNameMasked() {
        return prefs.getBoolean("account_name_masked", false);
    }

    public void setAccountNameMasked(boolean masked) {
        prefs.edit().putBoolean("account_name_masked", masked).apply();
    }

    /** The avatar picked on this device, "" when none. */
    public String getAvatarUrl() {
        return prefs.getString("avatar_url", "");
    }

    public void setAvatarUrl(String url) {
        prefs.edit().putString("avatar_url", url).apply();
    }

    /** Refund deadline in ms, -1 when unknown. */
    public long getRefundDeadline() {
        return prefs.getLong("refund_deadline", -1L);
    }

    public void setRefundDeadline(long time) {
        prefs.edit().putLong("refund_deadline", time).apply();
    }

    public boolean isHexEnabled() {
        return prefs.getBoolean("hex_enabled", true);
    }

    public void setHexEnabled(boolean enabled) {
        prefs.edit().putBoolean("hex_enabled", enabled).apply();
    }

    /** True once Play billing reported the pro purchase. */
    public boolean isProPurchased() {
        return prefs.getBoolean("pro_purchased", false);
    }

    public void setProPurchased(boolean purchased) {
        prefs.edit().putBoolean("pro_purchased", purchased).apply();
    }

    public boolean shouldShowColorTip() {
        return !prefs.getBoolean("color_tip_shown", false);
    }

    public void markColorTipShown() {
        prefs.edit().putBoolean("color_tip_shown", true).apply();
    }

    /** The "tap again to switch" tip on the favourites tab is offered from the second start on. */
    public boolean canShowSwitchTip() {
        return !isFirstLaunch();
    }

    public boolean isSwitchTipShown() {
        return prefs.getBoolean("switch_tip_shown", false);
    }

    public void setSwitchTipShown() {
        prefs.edit().putBoolean("switch_tip_shown", true).apply();
    }

    /** The app version that last ran, "" before the first run. */
    public String getSavedVersion() {
        return prefs.getString("saved_version", "");
    }

    public void setSavedVersion(String version) {
        prefs.edit().putString("saved_version", version).apply();
    }

    public boolean isBackupRestoreChecked() {
        return prefs.getBoolean("backup_restore_checked", false);
    }

    public void setBackupRestoreChecked(boolean checked) {
        prefs.edit().putBoolean("backup_restore_checked", checked).apply();
    }

    /** The version code whose update tips were last shown, 0 before any. */
    public int getLastVersionCode() {
        return prefs.getInt("last_version_code", 0);
    }

    public void setLastVersionCode(int versionCode) {
        prefs.edit().putInt("last_version_code", versionCode).apply();
    }

    public void markWechatOfficialClipped() {
        prefs.edit().putBoolean("wechat_official_clipped", true).apply();
    }

    /** When the user last opened today's palettes (ms), 0 when never. */
    public long getTodayVisitTime() {
        return prefs.getLong("today_visit_time", 0);
    }

    public void setTodayVisitTime(long time) {
        prefs.edit().putLong("today_visit_time", time).apply();
    }

    /** Whole days since the first launch. */
    public long getUsedDays() {
        long first = getFirstLaunchTime();
        return first <= 0 ? 0 : (System.currentTimeMillis() - first) / 86400000L;
    }

    /** True once the user has shared the app (see setAppShared). */
    public boolean isAppShared() {
        return prefs.getBoolean("app_shared", false);
    }

    /** True in the China edition (a build setting, see R.bool.china_edition). */
    public boolean isChinaEdition() {
        return com.pelvevo.colorcapture.MyApplication.getInstance().getResources().getBoolean(com.pelvevo.colorcapture.R.bool.china_edition);
    }

    /** How often the today's-cards guide was confirmed (TodayGuideDialogFragment), or def. */
    public int getTodayGuideCount(int def) {
        return com.blankj.utilcode.util.SPUtils.getInstance("SP_APP_INFO").getInt("SP_TODAY_FIRST", def);
    }

    // accessors
    /** Pull-to-refresh on the favourites runs a sync; off in the settings disables the gesture. */
    public boolean isRefreshEnabled() {
        return prefs.getBoolean("refresh_enabled", true);
    }

    // colour card, editor, share (colour helper)
    /** True once the user has saved a palette taken from a picture. */
    public boolean isPaletteSaved() {
        return prefs.getBoolean("palette_saved", false);
    }

    public void setPaletteSaved() {
        prefs.edit().putBoolean("palette_saved", true).apply();
    }

    /** Day (yyyyMMdd) of the last random-colour use counted by LockManager. */
    public int getRandomUseDay() {
        return prefs.getInt("random_use_day", 0);
    }

    public int getRandomUseCount() {
        return prefs.getInt("random_use_count", 0);
    }

    public void setRandomUse(int day, int count) {
        prefs.edit().putInt("random_use_day", day).putInt("random_use_count", count).apply();
    }

    /** Colour-value display on the card: 1 hex, 2 RGB, 3 HSB, 4 CMYK. */
    public int getColorMode() {
        return prefs.getInt("color_mode", 1);
    }

    public void setColorMode(int colorMode) {
        prefs.edit().putInt("color_mode", colorMode).apply();
    }

    /** The random-colour type of the palette editor; -100 when never chosen. */
    public int getRandomColorType() {
        return prefs.getInt("random_color_type", -100);
    }

    public void setRandomColorType(int type) {
        prefs.edit().putInt("random_color_type", type).apply();
    }

    public boolean hasOpenedColorSquareDetail() {
        return prefs.getBoolean("color_square_detail_opened", false);
    }

    public void markColorSquareDetailOpened() {
        prefs.edit().putBoolean("color_square_detail_opened", true).apply();
    }

    public boolean isExportTipShown() {
        return prefs.getBoolean("export_tip_shown", false);
    }

    public void setExportTipShown() {
        prefs.edit().putBoolean("export_tip_shown", true).apply();
    }

    public boolean isDragTipShown() {
        return prefs.getBoolean("drag_tip_shown", false);
    }

    public void setDragTipShown() {
        prefs.edit().putBoolean("drag_tip_shown", true).apply();
    }

    public boolean isShareNoticeShown() {
        return prefs.getBoolean("share_notice_shown", false);
    }

    public void setShareNoticeShown() {
        prefs.edit().putBoolean("share_notice_shown", true).apply();
    }

    /** Marks that the user has shared the app once. */
    public void setAppShared() {
        prefs.edit().putBoolean("app_shared", true).apply();
    }

    /** The logo text last typed on a shared palette image, "" when none. */
    public String getLogoText() {
        return prefs.getString("logo_text", "");
    }

    public void setLogoText(String text) {
        prefs.edit().putString("logo_text", text).apply();
    }

}
