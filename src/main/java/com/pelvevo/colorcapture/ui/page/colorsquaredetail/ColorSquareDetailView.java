/*
 * Renders one color page. The layout is inflated and bound, then the bean's color fills the
 * background and its CMYK, RGB, HSV and hex values fill the text fields, all tinted with the
 * bean's filter color. A name is looked up from the hex string and shown when one is found. The
 * view also builds the multi-line text used for sharing and copying, and copies a single value
 * block to the clipboard when that block is tapped. Only the constructor that takes a bean fills
 * the page; the others leave bean null, so bindData returns early.
 */
package com.pelvevo.colorcapture.ui.page.colorsquaredetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.ColorSquareDetailBean;

import unnamed.ColorCardUtils;

public class ColorSquareDetailView extends RelativeLayout {

    @BindView(R.id.background)
    public View background;
    @BindView(R.id.cmyk_icon)
    public ImageView cmykIcon;
    @BindView(R.id.cmyk_c)
    public TextView cmykC;
    @BindView(R.id.cmyk_m)
    public TextView cmykM;
    @BindView(R.id.cmyk_y)
    public TextView cmykY;
    @BindView(R.id.cmyk_k)
    public TextView cmykK;
    @BindView(R.id.rgb_icon)
    public ImageView rgbIcon;
    @BindView(R.id.rgb_r)
    public TextView rgbR;
    @BindView(R.id.rgb_g)
    public TextView rgbG;
    @BindView(R.id.rgb_b)
    public TextView rgbB;
    @BindView(R.id.hsv_icon)
    public ImageView hsvIcon;
    @BindView(R.id.hsv_h)
    public TextView hsvH;
    @BindView(R.id.hsv_s)
    public TextView hsvS;
    @BindView(R.id.hsv_v)
    public TextView hsvV;
    @BindView(R.id.hex_icon)
    public ImageView hexIcon;
    @BindView(R.id.hex_value)
    public TextView hexValue;
    @BindView(R.id.app_small_icon)
    public ImageView appSmallIcon;
    @BindView(R.id.cmyk_name)
    public TextView cmykName;
    @BindView(R.id.rgb_name)
    public TextView rgbName;
    @BindView(R.id.hsv_name)
    public TextView hsvName;
    @BindView(R.id.hex_name)
    public TextView hexName;
    @BindView(R.id.name)
    public TextView name;

    /**
     * Source of every displayed value, set only by the bean constructor; it is the same object the
     * pager adapter keeps, which also stores the info-panel flag on it.
     */
    public ColorSquareDetailBean bean;


    public ColorSquareDetailView(Context context) {
        super(context, null);
        inflateLayout(context);
        bindData();
    }

    public ColorSquareDetailView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflateLayout(context);
        bindData();
    }

    public ColorSquareDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
        bindData();
    }

    /**
     * The layout is inflated and bound before bean is assigned, and bindData runs last because it
     * needs both the bound views and the bean.
     */
    public ColorSquareDetailView(Context context, ColorSquareDetailBean bean) {
        super(context);
        inflateLayout(context);
        this.bean = bean;
        bindData();
    }

    /**
     * One tint color covers every icon, label and value, and also the logo, which is first set to
     * the Chinese or the English drawable according to the language setting.
     */
    private void setImgColor(int imgColor) {
        if (MyApplication.getInstance().getSettings().isChineseLanguage()) {
            appSmallIcon.setImageResource(R.drawable.icon_cool_logo_zh);
        } else {
            appSmallIcon.setImageResource(R.drawable.icon_cool_logo_en);
        }
        cmykIcon.setColorFilter(imgColor);
        cmykC.setTextColor(imgColor);
        cmykM.setTextColor(imgColor);
        cmykY.setTextColor(imgColor);
        cmykK.setTextColor(imgColor);
        rgbIcon.setColorFilter(imgColor);
        rgbR.setTextColor(imgColor);
        rgbG.setTextColor(imgColor);
        rgbB.setTextColor(imgColor);
        hsvIcon.setColorFilter(imgColor);
        hsvH.setTextColor(imgColor);
        hsvS.setTextColor(imgColor);
        hsvV.setTextColor(imgColor);
        hexIcon.setColorFilter(imgColor);
        hexValue.setTextColor(imgColor);
        appSmallIcon.setColorFilter(imgColor);
        cmykName.setTextColor(imgColor);
        rgbName.setTextColor(imgColor);
        hsvName.setTextColor(imgColor);
        hexName.setTextColor(imgColor);
        name.setTextColor(imgColor);
    }

    // inflates the page layout, binds its views and shows or hides the app logo
    public void inflateLayout(Context context) {
        // Inflated without attaching, so views can be bound from the inflated root, which is then
        // added as a child of this layout.
        View tempRoot = LayoutInflater.from(context)
                .inflate(R.layout.fragment_color_square_detail, this, false);
        ButterKnife.bind(this, tempRoot);
        addView(tempRoot);
        // VIP accounts have the app logo hidden; all other accounts see it.
        if (MyApplication.getInstance().getAppComponent().getAccountManager().isVip()) {
            appSmallIcon.setVisibility(GONE);
        } else {
            appSmallIcon.setVisibility(VISIBLE);
        }
    }

    public final void bindData() {
        // Returns here for the three standard constructors, which leave bean null.
        if (bean == null) {
            return;
        }
        background.setBackgroundColor(bean.color);
        // CMYK and HSV come from int fields, while RGB and hex use strings already held on the
        // bean.
        cmykC.setText(String.valueOf(bean.intCmykC));
        cmykM.setText(String.valueOf(bean.intCmykM));
        cmykY.setText(String.valueOf(bean.intCmykY));
        cmykK.setText(String.valueOf(bean.intCmykK));
        rgbR.setText(bean.rgbRValue);
        rgbG.setText(bean.rgbGValue);
        rgbB.setText(bean.rgbBValue);
        hsvH.setText(String.valueOf(bean.intHsvH));
        hsvS.setText(String.valueOf(bean.intHsvS));
        hsvV.setText(String.valueOf(bean.intHsvV));
        hexValue.setText(bean.hexValue);
        setImgColor(bean.colorFilter);
        String colorName = MyApplication.getInstance().getAppComponent().getRandomColorRepository().findRealName(bean.hexStr, false);
        // When the lookup gives null or an empty string, the name view keeps whatever text the
        // layout gave it.
        if (!TextUtils.isEmpty(colorName)) {
            name.setText(colorName);
        }
    }

    /**
     * Produces the shared text: the app name, then a brace block with one quoted key-value line
     * each for HSB, RGB, HEX and CMYK, in that order; HEX uses hexStr unchanged.
     */
    public String getColorContent() {
        return getContext().getString(R.string.app_name) + " : {\n" +
                "  \"HSB\" : \"" + bean.hsvStr + "\",\n" +
                "  \"RGB\" : \"" + bean.rgbStr + "\",\n" +
                "  \"HEX\" : \"" + bean.hexStr + "\",\n" +
                "  \"CMYK\" : \"" + bean.cmykStr + "\"\n" +
                "}";
    }

    public String getCopyColorContent() {
        String hex = bean.hexStr;
        // drop the leading '#' unless the hex prefix setting is on
        if (!MyApplication.getInstance().getAppComponent().getSettings().isHexEnabled()) {
            hex = hex.substring(1);
        }
        // Same layout as getColorContent, with only the HEX line able to differ; for example, a
        // hexStr of "#1A2B3C" becomes "1A2B3C" while the setting is off.
        return getContext().getString(R.string.app_name) + " : {\n" +
                "  \"HSB\" : \"" + bean.hsvStr + "\",\n" +
                "  \"RGB\" : \"" + bean.rgbStr + "\",\n" +
                "  \"HEX\" : \"" + hex + "\",\n" +
                "  \"CMYK\" : \"" + bean.cmykStr + "\"\n" +
                "}";
    }

    @OnClick({
            R.id.cmyk_value,
            R.id.rgb_value,
            R.id.hsv_value,
            R.id.hex_value
    })
    public void onViewClicked(View view) {
        // Each block copies its numbers joined by single spaces under its own clip label; for
        // example, RGB values 26, 43 and 60 copy as "26 43 60".
        String value;
        switch (view.getId()) {
            case R.id.rgb_value:
                value = bean.rgbRValue + " " + bean.rgbGValue + " " + bean.rgbBValue;
                ColorCardUtils.copyToClipboard(getContext(), "rgbValue", value);
                break;
            case R.id.hsv_value:
                value = bean.intHsvH + " " + bean.intHsvS + " " + bean.intHsvV;
                ColorCardUtils.copyToClipboard(getContext(), "hsvValue", value);
                break;
            case R.id.hex_value:
                value = bean.hexValue;
                // Works the opposite way to getCopyColorContent: a '#' is prepended only when the
                // setting is on, so a hexValue of "1A2B3C" copies as "#1A2B3C" with the setting on
                // and unchanged with it off.
                if (MyApplication.getInstance().getAppComponent().getSettings().isHexEnabled()) {
                    value = String.format("#%s", value);
                }
                ColorCardUtils.copyToClipboard(getContext(), "hexValue", value);
                break;
            case R.id.cmyk_value:
                value = bean.intCmykC + " " + bean.intCmykM + " " + bean.intCmykY + " " + bean.intCmykK;
                ColorCardUtils.copyToClipboard(getContext(), "cmykValue", value);
                break;
            default:
                break;
        }
    }
}
