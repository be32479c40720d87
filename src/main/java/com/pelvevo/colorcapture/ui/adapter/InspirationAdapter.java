/*
 * Binds palettes to color cards whose left icon acts as a bulb, then asks the inspiration
 * repository whether each palette is stored, and turns the bulb on or off to match. The
 * constructor registers taps on the card, bulb and share icon once, as child-click views. Text and
 * colors come from fixed indices of the item's color strings. The stored-state lookup runs again
 * on every bind, and its result arrives through a callback.
 */
package com.pelvevo.colorcapture.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.PalettesBean;
import com.pelvevo.colorcapture.bean.dao.InspiredPaletteBean;
import com.pelvevo.colorcapture.ui.view.ColorCard;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

import java.util.List;

import unnamed.Api;
import unnamed.InspirationRepository;
import com.blankj.utilcode.util.LogUtils;

public class InspirationAdapter extends BaseQuickAdapter<PalettesBean, BaseViewHolder> {
    public InspirationAdapter() {
        this(R.layout.item_home_recyclerview);
    }

    public InspirationAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public InspirationAdapter(int layoutResId, @Nullable List<PalettesBean> data) {
        super(layoutResId, data);
        /**
         * 给控件添加点击事件
         */
        // Card, bulb and share clicks reach one child-click listener, which tells them apart by
        // view id.
        addChildClickViewIds(R.id.ccv_customized_card_view, R.id.siv_favourite, R.id.iv_share);
        initialize();
    }

    /**
     * Initialize.
     */
    private void initialize() {

    }

    // 卡片内容
    @Override
    public void convert(final BaseViewHolder helper, final PalettesBean item) {
        bindCard(helper, item);
    }

    /**
     * Bind the card item
     * @param helper This the holder of the card item.
     * @param item This is the data of the card item.
     */
    protected void bindCard(BaseViewHolder helper, PalettesBean item) {
        ColorCard card = helper.getView(R.id.ccv_customized_card_view);
        // Slot 0 holds the top strip and slots 1 to 5 hold the five swatches, so swatch i sits at
        // index i + 1.
        View viewColors[] = new View[5 + 1];

        viewColors[0] = card.getViewColorTop();
        viewColors[1] = card.getViewColor0();
        viewColors[2] = card.getViewColor1();
        viewColors[3] = card.getViewColor2();
        viewColors[4] = card.getViewColor3();
        viewColors[5] = card.getViewColor4();

        LinearLayout llBackground = card.getLlBackground();
        TextView tvCardName = card.getTvCardName();
        ImageView ivQuote = card.getIvQuote();
        View viewDivide = card.getViewDivide();
        TextView tvContent = card.getTvContent();
        SwitchImageView likeButton = card.getSIvLeft();
        ImageView ivShare = card.getIvRight();

        /**
         * 修改图标为 点亮的灯泡 和未点亮的灯泡
         */
        likeButton.setOnImageID(R.drawable.ic_bulb_on);
        // Both bulb images are set on every bind, before the repository callback below switches
        // the state.
        likeButton.setOffImageID(R.drawable.ic_bulb_off);

        tvCardName.setText(item.getRealName());

        // The colors list needs at least five strings that Color.parseColor accepts, or binding
        // throws. Index 0 is the background, 1 the divider, 2 the title and 4 the content text.
        llBackground.setBackgroundColor(Color.parseColor(item.getColors().get(0)));
        tvCardName.setTextColor(Color.parseColor(item.getColors().get(2)));
        // 卡的横跨大标题的一横一条的分割线
        viewDivide.setBackgroundColor(Color.parseColor(item.getColors().get(1)));
        tvContent.setTextColor(Color.parseColor(item.getColors().get(4)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The top strip takes color 1, and the loop gives swatch i color i; for example, i = 0
            // tints viewColors[1] with colors.get(0). The quote, bulb and share icons all use
            // color 3.
            viewColors[0].setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(1))));
            for (int i = 0; i < 5; i++){
                viewColors[i + 1].setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(i))));
            }

            ivQuote.setImageTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(3))));
            likeButton.setImageTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(3))));
            ivShare.setImageTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(3))));
        }

        // 初始化灯泡状态
        InspirationRepository.getInstance().fetchInspired(item.getID(), new Api.Callback<InspiredPaletteBean>() {
            @Override
            public void onResult(InspiredPaletteBean bean) {
                // A non-null record for the palette's ID turns the bulb on. A null result turns it
                // off, which also clears an on state left by the row's previous item.
                if (bean != null) {
                    // Logs the item's getNameZH value together with the stored record's name at
                    // info level.
                    LogUtils.i(item.getNameZH(), bean.getName());
                    likeButton.switchOn();
                } else {
                    likeButton.switchOff();
                }
            }
        });
    }
}
