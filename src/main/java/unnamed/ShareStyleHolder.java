package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.pelvevo.colorcapture.MyApplication;

import java.util.List;

/**
 * One page of the share-palette pager: inflates its layout, binds it with ButterKnife and keeps
 * the colours and picture path it shows. The logo field's text is kept in the settings as the
 * user's logo for later shares.
 */
public class ShareStyleHolder {
    public final View rootView;
    public final Context context;
    public final List<Integer> colors;
    public final String url;
    public EditText input;

    public ShareStyleHolder(ViewGroup parent, int layoutId, List<Integer> colors, String url) {
        this.context = parent.getContext();
        this.rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.colors = colors;
        this.url = url;
        ButterKnife.bind(this, rootView);
    }

    /** Uses editText for the logo text: "done" or leaving the field stores the text. */
    public void setupLogoInput(EditText editText) {
        input = editText;
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                refresh();
                return true;
            }
            return false;
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) saveLogoText();
        });
    }

    /** Ends editing: hides the keyboard, drops focus and stores the logo text. */
    public void refresh() {
        if (input == null) return;
        KeyboardUtils.hideSoftInput(input);
        input.clearFocus();
        saveLogoText();
    }

    private void saveLogoText() {
        String text = input.getText().toString().trim();
        if (!text.isEmpty()) {
            MyApplication.getInstance().getAppComponent().getSettings().setLogoText(text);
        }
    }
}
