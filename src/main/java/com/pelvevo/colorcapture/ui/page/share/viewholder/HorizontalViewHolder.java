/*
 * A share card that shows a zoomable photo above a horizontal row of colour swatches, each with
 * its hex value, plus a branding logo. The constructor loads the image, fills the row through the
 * inner adapter and picks the logo by language. It also posts a ShareEvent on the default EventBus
 * whenever the border layout intercepts a touch. Tapping the logo swaps it for a text field
 * holding the saved logo text. refresh swaps it back when the inherited input text is empty.
 */
package com.pelvevo.colorcapture.ui.page.share.viewholder;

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
import com.pelvevo.colorcapture.ui.view.animation.CircleView;

import java.util.List;

import unnamed.ShareEvent;
import unnamed.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ShareStyleHolder;
import android.webkit.URLUtil;

public class HorizontalViewHolder extends ShareStyleHolder {
    @BindView(R.id.border_view)
    public BorderLayout borderLayout;
    @BindView(R.id.img)
    public PhotoView img;
    @BindView(R.id.color_list)
    public FixedHeightMockListView colorList;
    @BindView(R.id.logo)
    public ImageView logo;
    @BindView(R.id.logo_input)
    public EditText logoInput;
    @BindView(R.id.ll_item)
    public LinearLayout llItem;

    public HorizontalViewHolder(ViewGroup parent, MyApplication application, List<Integer> color, String url) {
        super(parent, R.layout.item_share_style_horizontal, color, url);
        // Strings that URLUtil accepts are loaded as a parsed Uri. Anything else goes to Glide
        // unchanged.
        if(URLUtil.isValidUrl(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse(url))
                    .into(img);
        }else {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(img);
        }
        img.setMaximumScale(3.5f);
        // The swatches are laid out side by side rather than stacked.
        colorList.setOrientation(LinearLayout.HORIZONTAL);
        // The adapter keeps the same list object it is given. It does not copy it.
        colorList.setAdapter(new ColorListAdapter(color));
        // requestListLayout runs on every draw pass of the view tree, so the list is asked to lay
        // out again after each frame.
        colorList.getViewTreeObserver()
            .addOnDrawListener(HorizontalViewHolder.this::requestListLayout);

        if(application.getSettings().isChineseLanguage()) {
            logo.setImageResource(R.drawable.icon_cool_logo_zh);
        }else {
            logo.setImageResource(R.drawable.icon_cool_logo_en);
        }
        // Every touch the border layout intercepts posts a fresh ShareEvent, whatever the touch
        // is. This happens whether or not anything is subscribed.
        borderLayout.addOnInterceptTouchEventList(new BorderLayout.OnInterceptTouchListener() {
            @Override
            public void onEvent(MotionEvent e) {
                EventBus.getDefault().post(new ShareEvent());
            }
        });
        setupLogoInput(logoInput);
    }
    /**
     * Called from the draw listener added in the constructor.
     */
    private void requestListLayout(){
        colorList.requestLayout();
    }

    @Override
    public void refresh(){
        super.refresh();
        // The logo returns only when the inherited input text is empty.
        if(TextUtils.isEmpty(input.getText())){
            logo.setVisibility(View.VISIBLE);
            logoInput.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.logo})
    public void onViewClicked(View view) {
        // Hides the logo and shows the edit field. Saved logo text replaces the field's text only
        // when it is non-empty.
        logo.setVisibility(View.GONE);
        logoInput.setVisibility(View.VISIBLE);
        String cacheLogo = MyApplication.getInstance().getAppComponent().getSettings().getLogoText();
        if(!TextUtils.isEmpty(cacheLogo)){
            logoInput.setText(cacheLogo);
        }
    }

    /**
     * Supplies one swatch view per colour in the list. Its count is 0 when the list is null.
     */
    public class ColorListAdapter extends FixedHeightMockListView.Adapter<Integer> {
        public List<Integer> items;
        public ColorListAdapter(List<Integer> items) {
            this.items = items;
        }

        @Override
        public View createView(ViewGroup parent, int position, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_share_style_horizontal_list_item, parent, false);
            // Items after the first overlap their left neighbour
            if(position != 0){
                LinearLayout.LayoutParams layoutParams;
                if(view.getLayoutParams() != null) {
                    layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                }else {
                    // When the inflated view has no layout params, new ones with zero width and
                    // full height are made before the margin is set.
                    layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                layoutParams.leftMargin = -SizeUtils.dp2px(8);
                view.setLayoutParams(layoutParams);
            }
            return view;
        }

        @Override
        public int getCount(){
            return items == null ? 0 : items.size();
        }

        @Override
        public void bindView(View view, int position, Integer model){
            // Both views must exist in the item layout, because they are used without a null
            // check.
            CircleView circle = view.findViewById(R.id.circle);
            TextView colorValue = view.findViewById(R.id.color_value);
            // The colour is read again by position instead of from the model argument. It is
            // unboxed to an int, so a null entry cannot be shown.
            int color = getItem(position);
            circle.setColor(color);
            colorValue.setText(ColorUtils.toHex(color));
        }

        @Override
        public Integer getItem(int position) {
            // No bounds check is done here, so the position must be below getCount.
            return items.get(position);
        }
    }
}
