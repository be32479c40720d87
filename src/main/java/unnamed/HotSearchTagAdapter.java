/*
 * Shows each hot search word as a TextView tag in a FlowLayout and passes taps to an optional
 * listener. TagAdapter asks getView for one view per word, and each view's click handler reads the
 * listener only when tapped. A listener set after the tags are drawn therefore still gets the
 * taps, and with none set a tap does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvevo.colorcapture.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The hot search words as tags of a TagFlowLayout; a tap hands the word to the listener.
 */
public class HotSearchTagAdapter extends TagAdapter<String> {
    public final Context context;
    public OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(View view, String tag);
    }

    public HotSearchTagAdapter(Context context, List<String> tags) {
        super(tags);
        this.context = context;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        // attachToRoot is false because the flow layout adds the returned view itself.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_hot_tag, parent, false);
        view.setText(tag);
        view.setOnClickListener(v -> {
            if (onTagClickListener != null) onTagClickListener.onTagClick(v, tag);
        });
        return view;
    }
}
