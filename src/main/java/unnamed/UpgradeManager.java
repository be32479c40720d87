package unnamed;

import com.blankj.utilcode.util.AppUtils;

/**
 * Runs when the app starts in a version other than the one that ran last.
 */
public class UpgradeManager {
    private final AppSettingsManager settings;

    public UpgradeManager(AppSettingsManager settings) {
        this.settings = settings;
    }

    /** Records the running version, so the upgrade is handled once. */
    public void onUpgrade() {
        settings.setSavedVersion(AppUtils.getAppVersionName());
    }
}
