package unnamed;

import android.content.Context;

import com.pelvevo.colorcapture.R;

/**
 * The addresses of the app's web pages, read from the config resources.
 */
public class AppConfig {
    private final Context context;

    public AppConfig(Context context) {
        this.context = context;
    }

    public String getTermsOfServiceUrl() {
        return context.getString(R.string.url_terms_of_service);
    }

    public String getPrivacyPolicyUrl() {
        return context.getString(R.string.url_privacy_policy);
    }

    public String getUserGuideUrl() {
        return context.getString(R.string.url_user_guide);
    }

    public String getOfficialWebUrl() {
        return context.getString(R.string.url_official_web);
    }

    /** Whether the settings offer to reset the inspiration list. */
    public boolean isResetInspirationEnabled() {
        return context.getResources().getBoolean(R.bool.reset_inspiration_enabled);
    }

    /** Whether today's cards come from the app server. */
    public boolean isServerEnabled() {
        return context.getResources().getBoolean(R.bool.server_enabled);
    }

    public String getDialogWidgetGuideUrl() {
        return context.getString(R.string.url_dialog_widget_guide);
    }
}
