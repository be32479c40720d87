// Stand-in for MagicIndicator's SimplePagerTitleView: a centred text tab in the normal or the
// selected colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = SizeUtils.dp2px(10f);
        setPadding(padding, 0, padding, 0);
        // Unlike the library's title, this sets no END ellipsize.
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }

    /** Left and right of the text itself, in this view's coordinates. */
    public int getContentLeft() {
        // This is measured in this view's own coordinates, unlike the library's getContentLeft,
        // which already adds getLeft().
        return (getWidth() - (int) getPaint().measureText(getText().toString())) / 2;
    }

    public int getContentRight() {
        return (getWidth() + (int) getPaint().measureText(getText().toString())) / 2;
    }
}
