/*
 * Renders one share-card style: a zoomable photo next to a vertical column of color swatches, and
 * a logo that can be swapped for an editable text field. The constructor loads the image, fills
 * the swatch list, picks the logo by language and hooks touches on the border view so each one
 * posts a ShareEvent on the default EventBus. Tapping the logo hides it and shows the input,
 * prefilled from saved settings. refresh brings the logo back and hides the input when the
 * inherited input field is empty.
 */
package com.pelvevo.colorcapture.ui.page.share.viewholder;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lz.base.ui.view.BorderLayout;
import com.lz.base.ui.view.FixedHeightMockListView;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;

import java.util.List;

import unnamed.ColorUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ShareEvent;
import unnamed.ShareStyleHolder;
import android.webkit.URLUtil;

public class VerticalLeftViewHolder extends ShareStyleHolder {

    @BindView(R.id.img)
    public PhotoView img;
    @BindView(R.id.color_list)
    public FixedHeightMockListView colorList;
    @BindView(R.id.logo)
    public ImageView logo;
    @BindView(R.id.logo_input)
    public EditText logoInput;
    @BindView(R.id.border_view)
    public BorderLayout borderLayout;

    /**
     * The annotated view fields are used right after super returns, so they must already be bound
     * by then.
     */
    public VerticalLeftViewHolder(ViewGroup container, MyApplication application, List<Integer> colors, String img) {
        super(container, R.layout.item_share_style_vertical_left, colors, img);

        // Strings that pass URLUtil.isValidUrl are loaded as a Uri. Anything else, such as a local
        // file path, goes to Glide as a plain string.
        if (URLUtil.isValidUrl(img)) {
            Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse(img))
                    .into(this.img);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(img)
                    .into(this.img);
        }
        // Caps pinch zoom at 3.5 times the fitted size.
        this.img.setMaximumScale(3.5f);
        colorList.setOrientation(LinearLayout.VERTICAL);
        colorList.setAdapter(new LeftColorListAdapter(colors));

        if (application.getSettings().isChineseLanguage()) {
            logo.setImageResource(R.drawable.icon_cool_logo_zh);
        } else {
            logo.setImageResource(R.drawable.icon_cool_logo_en);
        }
        // Every intercepted touch event on the border posts a new ShareEvent.
        borderLayout.addOnInterceptTouchEventList(new BorderLayout.OnInterceptTouchListener() {
            @Override
            public void onEvent(MotionEvent event) {
                EventBus.getDefault().post(new ShareEvent());
            }
        });
        setupLogoInput(logoInput);
    }

    @Override
    public void refresh() {
        super.refresh();
        // When nothing was typed, the card falls back to the logo image rather than showing an
        // empty field.
        if (TextUtils.isEmpty(input.getText())){
            logo.setVisibility(View.VISIBLE);
            logoInput.setVisibility(View.GONE);
        }
    }

    public class LeftColorListAdapter extends FixedHeightMockListView.Adapter<Integer>{
        public List<Integer> colors;

        public LeftColorListAdapter(List<Integer> colors) {
            this.colors = colors;
        }

        @Override
        public View createView(ViewGroup parent, int position, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_style_vertical_left_list_item, parent,false);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list draws no rows instead of failing.
            return colors == null?0:colors.size();
        }

        @Override
        public void bindView(View view, int position, Integer item) {
            TextView colorView = view.findViewById(R.id.color_value);
            int pos = getItem(position);
            // Black text on light colors and white on dark ones keep the hex label readable. The
            // whole row, not only the label, takes the swatch color.
            if (ColorUtils.isLight(pos)){
                colorView.setTextColor(Color.BLACK);
            }else {
                colorView.setTextColor(Color.WHITE);
            }
            colorView.setText(ColorUtils.toHex(pos));
            view.setBackgroundColor(pos);
        }

        @Override
        public Integer getItem(int position) {
            return colors.get(position);
        }
    }

    @OnClick({R.id.logo})
    public void onViewClicked(View view) {
        // Swaps the logo for the edit field. Saved logo text is put in only when it is non-empty;
        // otherwise the field keeps whatever it already holds.
        logo.setVisibility(View.GONE);
        logoInput.setVisibility(View.VISIBLE);
        String logoText = MyApplication.getInstance().getAppComponent().getSettings().getLogoText();
        if (!TextUtils.isEmpty(logoText)){
            logoInput.setText(logoText);
        }
    }
}
