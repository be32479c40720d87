/*
 * Lets the user pick the app's language from four rows: follow the system, English, Simplified
 * Chinese or Traditional Chinese. onCreate ticks the row that matches the applied language.
 * Clicking a row opens a yes/no dialog. Only the dialog's yes button calls applyLanguageChoice,
 * which sets the locale through LanguageUtils and posts a LanguageChangedEvent on the default
 * EventBus. The integer codes 0 to 3 link onViewClick to applyLanguageChoice, so the two must stay
 * in step.
 */
package com.pelvevo.colorcapture.ui.page.language;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LanguageUtils;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;
import com.pelvevo.colorcapture.ui.view.LanguageItemView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import unnamed.LanguageChangedEvent;

public class LanguageActivity extends BaseActivity {

    @BindView(R.id.system)
    public LanguageItemView system;
    @BindView(R.id.english)
    public LanguageItemView english;
    @BindView(R.id.chinese_simple)
    public LanguageItemView chineseSimple;
    @BindView(R.id.chinese_traditional)
    public LanguageItemView chineseTraditional;

    /**
     * Static, so the dialog's yes listener needs only the captured code. Code 0 returns to the
     * system language and codes 1 to 3 set a fixed Locale. Each branch posts the event after the
     * locale is applied, so subscribers see the new one. A code outside 0 to 3 changes nothing and
     * posts nothing.
     */
    public static void applyLanguageChoice(int type, View v, YesNoDialogFragment dialog) {
        switch (type) {
            case 0 -> {
                LanguageUtils.applySystemLanguage(true);
                EventBus.getDefault().post(new LanguageChangedEvent());
            }
            case 1 -> {
                LanguageUtils.applyLanguage(Locale.ENGLISH, true);
                EventBus.getDefault().post(new LanguageChangedEvent());
            }
            case 2 -> {
                LanguageUtils.applyLanguage(Locale.SIMPLIFIED_CHINESE, true);
                EventBus.getDefault().post(new LanguageChangedEvent());
            }
            case 3 -> {
                LanguageUtils.applyLanguage(Locale.TRADITIONAL_CHINESE, true);
                EventBus.getDefault().post(new LanguageChangedEvent());
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        updateLanguageSelection();
    }


    /**
     * A null applied language means no app-specific locale is set, so the system row is ticked.
     * Locales are compared with equals, so any locale other than the three listed leaves every
     * tick as it was.
     */
    public final void updateLanguageSelection() {
        Locale locale = LanguageUtils.getAppliedLanguage();
        if (locale == null) {
            system.showTick();
            english.hideTick();
            chineseSimple.hideTick();
            chineseTraditional.hideTick();
            return;
        }
        if (Locale.ENGLISH.equals(locale)) {
            system.hideTick();
            english.showTick();
            chineseSimple.hideTick();
            chineseTraditional.hideTick();
        } else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
            system.hideTick();
            english.hideTick();
            chineseSimple.showTick();
            chineseTraditional.hideTick();
        } else if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
            system.hideTick();
            english.hideTick();
            chineseSimple.hideTick();
            chineseTraditional.showTick();
        }
    }

    /**
     * Maps each row id to the language code that applyLanguageChoice expects; for example,
     * chinese_simple gives 2.
     */
    @OnClick({R.id.system, R.id.english, R.id.chinese_simple, R.id.chinese_traditional})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.system -> {
                showLanguageTipDialog(0);
            }
            case R.id.english -> {
                showLanguageTipDialog(1);
            }
            case R.id.chinese_simple -> {
                showLanguageTipDialog(2);
            }
            case R.id.chinese_traditional -> {
                showLanguageTipDialog(3);
            }
            default -> {
            }
        }
    }

    public final void showLanguageTipDialog(final int type) {
        YesNoDialogFragment dialog = new YesNoDialogFragment();
        dialog.setTitle(getString(R.string.language_tips_title));
        dialog.setContent(getString(R.string.language_tips_content));
        dialog.setYesListener((v, dialog1) -> applyLanguageChoice(type, v, dialog1));
        dialog.show(getSupportFragmentManager(), "");
    }

}
