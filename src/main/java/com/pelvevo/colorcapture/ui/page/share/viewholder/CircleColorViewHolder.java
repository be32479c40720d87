/*
 * A share card that shows a photo, a branding logo and five colours. The colours appear in a
 * percentage-based colour circle and in five matching item views. The constructor loads the image,
 * picks the logo by app language and fills in the colours. Tapping the logo swaps it for a text
 * field prefilled with the saved logo text. refresh swaps the field back to the logo when the
 * inherited input text is empty.
 */
package com.pelvevo.colorcapture.ui.page.share.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.AutoMediumScalePhotoView;
import com.pelvevo.colorcapture.ui.view.ColorCircleByPercentView;
import com.pelvevo.colorcapture.ui.view.ShareCircleColorItemView;

import java.util.List;

import unnamed.ShareStyleHolder;
import android.webkit.URLUtil;

public class CircleColorViewHolder extends ShareStyleHolder {
    @BindView(R.id.logo)
    public ImageView logo;
    @BindView(R.id.logo_input)
    public EditText logoInput;
    @BindView(R.id.img)
    public AutoMediumScalePhotoView img;
    @BindView(R.id.color_circle)
    public ColorCircleByPercentView colorCircleView;
    @BindView(R.id.share_circle_color1)
    public ShareCircleColorItemView shareCircleColorItemView1;
    @BindView(R.id.share_circle_color2)
    public ShareCircleColorItemView shareCircleColorItemView2;
    @BindView(R.id.share_circle_color3)
    public ShareCircleColorItemView shareCircleColorItemView3;
    @BindView(R.id.share_circle_color4)
    public ShareCircleColorItemView shareCircleColorItemView4;
    @BindView(R.id.share_circle_color5)
    public ShareCircleColorItemView shareCircleColorItemView5;

    public MyApplication application;
    /**
     * The colour list must have at least five entries, because indexes 0 to 4 are read directly. A
     * shorter list throws IndexOutOfBoundsException. A null entry is skipped and leaves that slot
     * unset.
     */
    public CircleColorViewHolder(ViewGroup parent, MyApplication application, List<Integer> color, String url) {
        super(parent, R.layout.item_share_style_circle_color, color, url);
        this.application = application;
        // A string that URLUtil accepts as a URL is loaded as a parsed Uri. Anything else is
        // handed to Glide as a plain string.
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
        // Caps how far the user can zoom into the photo, at 3.5 times.
        img.setMaximumScale(3.5f);


        // Shows the Chinese logo when the settings report Chinese, otherwise the English one.
        if(application.getSettings().isChineseLanguage()) {
            logo.setImageResource(R.drawable.icon_cool_logo_zh);
        }else {
            logo.setImageResource(R.drawable.icon_cool_logo_en);
        }

        setupLogoInput(logoInput);

        // Each index feeds two views: the matching segment of the circle and the item view with
        // the same number.
        if(color.get(0) != null) {
            colorCircleView.setColor1(color.get(0));
            shareCircleColorItemView1.setColor(color.get(0));
        }

        if(color.get(1) != null) {
            colorCircleView.setColor2(color.get(1));
            shareCircleColorItemView2.setColor(color.get(1));
        }

        if(color.get(2) != null) {
            colorCircleView.setColor3(color.get(2));
            shareCircleColorItemView3.setColor(color.get(2));
        }

        if(color.get(3) != null) {
            colorCircleView.setColor4(color.get(3));

            shareCircleColorItemView4.setColor(color.get(3));
        }

        if(color.get(4) != null) {
            colorCircleView.setColor5(color.get(4));
            shareCircleColorItemView5.setColor(color.get(4));
        }

        // Called once after all five setters, so the circle redraws a single time with every
        // colour in place.
        colorCircleView.refresh();
    }

    @Override
    public void refresh(){
        super.refresh();
        // The logo comes back only when the inherited input text is empty. Non-empty text keeps
        // the edit field on show.
        if(TextUtils.isEmpty(input.getText())) {
            logo.setVisibility(View.VISIBLE);
            logoInput.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.logo})
    public void onViewClicked(View view) {
        // The logo is hidden and the edit field shown in its place. Saved logo text from settings
        // is filled in only when it is not empty. Otherwise the field keeps its current text.
        logo.setVisibility(View.GONE);
        logoInput.setVisibility(View.VISIBLE);
        String cacheLogo  = MyApplication.getInstance().getAppComponent().getSettings().getLogoText();
        if(!TextUtils.isEmpty(cacheLogo)) {
            logoInput.setText(cacheLogo);
        }
    }
}
