package unnamed;

import android.content.Context;

/**
 * The old menu screen's logic: while started it holds the screen's context; when no mail app can
 * take the support e-mail, the address is copied so the user can paste it elsewhere.
 */
public class MenuPresenter {
    public static final String SUPPORT_EMAIL = "support@vendor.example";

    private MenuContract.ContextProvider provider;
    private Context context;

    public MenuPresenter(MenuContract.ContextProvider provider) {
        this.provider = provider;
    }

    public void start() {
        context = (Context) provider.getHost();
    }

    public void onEmailSetup() {
        if (context != null) ColorCardUtils.copyToClipboard(context, "email", SUPPORT_EMAIL);
    }

    /** Drops the screen, so the presenter keeps no destroyed activity. */
    public void release() {
        provider = null;
        context = null;
    }
}
