/*
 * Binds each palette item into one of three card layouts inside a recycled list row, chosen by the
 * app-wide mode that is read on every convert. convert hides the two unused cards and hands the
 * row to one bind method. That method parses the item's hex colors into the card, sets the
 * favorite heart from the palette manager and attaches click handlers for whichever listeners are
 * non-null at that moment. Each handler forwards to the shared listener fields with the holder and
 * item, plus the button and a tap-time position for buttons. The image card also starts a Glide
 * load whose target swaps between the picture and a gradient of the first three colors.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.ui.view.colorcard.ColorCard;
import com.pelvevo.colorcapture.ui.view.colorcard.ImageColorCard;
import com.pelvevo.colorcapture.ui.view.colorcard.SimpleColorCard;

import java.util.List;

/**
 * 调色板卡片的 adapter
 */
public class CardListPaletteAdapter extends BaseQuickAdapter<PaletteBean, BaseViewHolder> {


    /**
     * Listeners are checked at bind time. Setting one after items are bound affects only items
     * bound later.
     */
    public PaletteItemListener cardClickListener;
    /**
     * Receives taps on the left button, which each bind method sets up as the heart switch.
     */
    public PaletteButtonListener leftBtnClickListener;
    /**
     * Receives taps on the right button of whichever card is showing.
     */
    public PaletteButtonListener rightBtnClickListener;
    /**
     * Public, so a caller using a layout-id constructor can assign it before the first bind.
     */
    public MyApplication application;

    /**
     * Starts with no data list and leaves application unassigned.
     */
    public CardListPaletteAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Every constructor ends here, so init runs exactly once per adapter.
     */
    public CardListPaletteAdapter(int layoutResId, List<PaletteBean> data) {
        super(layoutResId, data);
        init();
    }

    /**
     * Only this constructor assigns application. convert and every bind method dereference it for
     * the mode and favorite lookups.
     */
    public CardListPaletteAdapter(MyApplication application) {
        // The layout must contain all three card views that convert looks up by id.
        this(R.layout.item_card);
        this.application = application;
    }

    /**
     * Final, so a subclass cannot change what runs during construction; the body is empty.
     */
    public final void init() {
    }

    /**
     * Mode 1 shows the image card, mode 2 the simple card, and any other value the default card.
     * All three visibilities are set on every bind because holders are recycled and would
     * otherwise keep the previous mode's card.
     */
    @Override
    public void convert(BaseViewHolder helper, PaletteBean item) {
        // All three cards live in the same row layout and are only shown or hidden, never inflated
        // per mode.
        ColorCard defaultCard = helper.getView(R.id.default_card_view);
        ImageColorCard imageColorCard = helper.getView(R.id.img_card_view);
        SimpleColorCard simpleColorCard = helper.getView(R.id.simple_card_view);
        // The mode is read per bind, so after a mode change, rows already on screen keep their old
        // card until they are rebound.
        switch (application.getMode()) {
            case 1:
                defaultCard.setVisibility(View.GONE);
                imageColorCard.setVisibility(View.VISIBLE);
                simpleColorCard.setVisibility(View.GONE);
                bindImageCard(helper, item, imageColorCard);
                break;
            case 2:
                defaultCard.setVisibility(View.GONE);
                imageColorCard.setVisibility(View.GONE);
                simpleColorCard.setVisibility(View.VISIBLE);
                bindSimpleCard(helper, item, simpleColorCard);
                break;
            default:
                defaultCard.setVisibility(View.VISIBLE);
                imageColorCard.setVisibility(View.GONE);
                simpleColorCard.setVisibility(View.GONE);
                bindDefaultCard(helper, item, defaultCard);
        }
    }


    /**
     * 设置点击事件
     */
    public void setCardClickListener(PaletteItemListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    /**
     * 设置左侧按钮点击事件
     */
    public void setLeftBtnClickListener(PaletteButtonListener leftBtnClickListener) {
        this.leftBtnClickListener = leftBtnClickListener;
    }

    /**
     * 设置右侧按钮点击事件
     */
    public void setRightBtnClickListener(PaletteButtonListener rightBtnClickListener) {
        this.rightBtnClickListener = rightBtnClickListener;
    }

    private void onDefaultCardClick(BaseViewHolder helper, PaletteBean item, View v) {
        // The clicked view is not passed on; the listener gets only the holder and the item
        // captured at bind time.
        this.cardClickListener.onItem(helper, item);
    }

    private void onSimpleCardClick(BaseViewHolder helper, PaletteBean item, View v) {
        this.cardClickListener.onItem(helper, item);
    }

    private void onImageCardClick(BaseViewHolder helper, PaletteBean item, View v) {
        this.cardClickListener.onItem(helper, item);
    }

    /**
     * The position is read when the button is tapped, not when it is bound, so it reflects any
     * moves since binding.
     */
    private void onDefaultLeftBtnClick(ColorCard v, BaseViewHolder helper, PaletteBean item, View view) {
        // Hands over the button of the card captured at bind time, not the clicked view argument.
        this.leftBtnClickListener.onItemButtonClick(v.getLeftBtn(), helper, item, ViewHolderUtils.getPosition(helper));
    }

    private void onDefaultRightBtnClick(ColorCard v, BaseViewHolder helper, PaletteBean item, View view) {
        // Same as the left button, but with the right button and rightBtnClickListener.
        this.rightBtnClickListener.onItemButtonClick(v.getRightBtn(), helper, item, ViewHolderUtils.getPosition(helper));
    }

    private void onSimpleLeftBtnClick(SimpleColorCard v, BaseViewHolder helper, PaletteBean item, View view) {
        this.leftBtnClickListener.onItemButtonClick(v.getLeftBtn(), helper, item, ViewHolderUtils.getPosition(helper));
    }

    private void onSimpleRightBtnClick(SimpleColorCard v, BaseViewHolder helper, PaletteBean item, View view) {
        this.rightBtnClickListener.onItemButtonClick(v.getRightBtn(), helper, item, ViewHolderUtils.getPosition(helper));
    }

    private void onImageLeftBtnClick(final ImageColorCard v, BaseViewHolder helper, PaletteBean item, View view) {
        this.leftBtnClickListener.onItemButtonClick(v.getLeftBtn(), helper, item, ViewHolderUtils.getPosition(helper));
    }

    private void onImageRightBtnClick(ImageColorCard v, BaseViewHolder helper, PaletteBean item, View view) {
        this.rightBtnClickListener.onItemButtonClick(v.getRightBtn(), helper, item, ViewHolderUtils.getPosition(helper));
    }

    /**
     * Expects colors at indices 0 to 4. Index 1 feeds both the top strip and the second swatch.
     * Index 3 tints the quote mark and both buttons.
     */
    public final void bindDefaultCard(final BaseViewHolder helper, final PaletteBean item, final ColorCard cardView) {
        // getRealName and getRealContent give the shown text; each getColor hex string is turned
        // into an int by ColorUtils.parseColor.
        cardView.setTvCardName(item.getRealName());
        cardView.setContent(item.getRealContent());
        cardView.setViewColorTopColor(ColorUtils.parseColor(item.getColor(1)));
        cardView.setViewColor0Color(ColorUtils.parseColor(item.getColor(0)));
        cardView.setViewColor1Color(ColorUtils.parseColor(item.getColor(1)));
        cardView.setViewColor2Color(ColorUtils.parseColor(item.getColor(2)));
        cardView.setViewColor3Color(ColorUtils.parseColor(item.getColor(3)));
        cardView.setViewColor4Color(ColorUtils.parseColor(item.getColor(4)));
        cardView.setIvQuoteColor(ColorUtils.parseColor(item.getColor(3)));
        cardView.setSIvLeftColor(ColorUtils.parseColor(item.getColor(3)));
        cardView.setIvRightColor(ColorUtils.parseColor(item.getColor(3)));
        // Index 0 also fills the content area, 2 colors the name and 4 the content text, so five
        // colors style the whole card.
        cardView.setContentColor(ColorUtils.parseColor(item.getColor(0)));
        cardView.setDivideColor(ColorUtils.parseColor(item.getColor(1)));
        cardView.setCardNameColor(ColorUtils.parseColor(item.getColor(2)));
        cardView.setContentTextColor(ColorUtils.parseColor(item.getColor(4)));
        // The on and off drawables are assigned before switchOn or switchOff, so the switch draws
        // the heart images in either state.
        cardView.getLeftBtn().setOnImageID(R.drawable.icon_heart_selected);
        cardView.getLeftBtn().setOffImageID(R.drawable.icon_heart_default);
        // The heart state is set on every bind, turning off as well as on, so a recycled button
        // never keeps the previous item's state.
        if (application.getAppComponent().getPaletteManager().hasPalette(item)) {
            cardView.getLeftBtn().switchOn();
        } else {
            cardView.getLeftBtn().switchOff();
        }

        //点击事件
        if (this.cardClickListener != null) {
            // Each lambda captures this bind's holder and item; rebinding the row to another item
            // replaces it with a handler for that item.
            cardView.getCardViewLayout().setOnClickListener(v -> onDefaultCardClick(helper, item, v));
        }
        if (this.leftBtnClickListener != null) {
            cardView.getLeftBtn().setOnClickListener(v -> onDefaultLeftBtnClick(cardView, helper, item, v));
        }
        if (this.rightBtnClickListener != null) {
            cardView.getRightBtn().setOnClickListener(v -> onDefaultRightBtnClick(cardView, helper, item, v));
        }
    }

    /**
     * Uses the same color indices 0 to 4 as the default card, without the text and accent colors.
     */
    public final void bindSimpleCard(BaseViewHolder helper, PaletteBean item, SimpleColorCard simpleColorCard) {

        // Only the five swatches and the name are set; this card takes no text or accent colors.
        simpleColorCard.setViewColor0Color(ColorUtils.parseColor(item.getColor(0)));
        simpleColorCard.setViewColor1Color(ColorUtils.parseColor(item.getColor(1)));
        simpleColorCard.setViewColor2Color(ColorUtils.parseColor(item.getColor(2)));
        simpleColorCard.setViewColor3Color(ColorUtils.parseColor(item.getColor(3)));
        simpleColorCard.setViewColor4Color(ColorUtils.parseColor(item.getColor(4)));
        simpleColorCard.setName(item.getRealName());
        simpleColorCard.getLeftBtn().setOnImageID(R.drawable.icon_heart_selected);
        simpleColorCard.getLeftBtn().setOffImageID(R.drawable.icon_heart_default);
        // Same favorite lookup as the default card, also turning the heart off for a recycled row.
        if (application.getAppComponent().getPaletteManager().hasPalette(item)) {
            simpleColorCard.getLeftBtn().switchOn();
        } else {
            simpleColorCard.getLeftBtn().switchOff();
        }

        //点击事件
        if (this.cardClickListener != null) {
            // Handlers are attached as in the default card, each capturing this card and item.
            simpleColorCard.getCardViewLayout().setOnClickListener(v -> onSimpleCardClick(helper, item, v));
        }
        if (this.leftBtnClickListener != null) {
            simpleColorCard.getLeftBtn().setOnClickListener(v -> onSimpleLeftBtnClick(simpleColorCard, helper, item, v));
        }
        if (this.rightBtnClickListener != null) {
            simpleColorCard.getRightBtn().setOnClickListener(v -> onSimpleRightBtnClick(simpleColorCard, helper, item, v));
        }
    }

    /**
     * The first three colors form the gradient that is shown when the image fails to load.
     */
    public final void bindImageCard(final BaseViewHolder helper, final PaletteBean item, final ImageColorCard imageColorCard) {
        imageColorCard.setGradualColors(new int[]{ColorUtils.parseColor(item.getColor(0)), ColorUtils.parseColor(item.getColor(1))
                , ColorUtils.parseColor(item.getColor(2))});
        // TextUtils.isEmpty covers both null and an empty path, and either one skips Glide and
        // shows the gradient.
        if (!TextUtils.isEmpty(item.imgPath)) {
            String path = item.imgPath;
            RequestBuilder<Drawable> requestBuilder;
            // Paths that UrlCheckUtils accepts are parsed into a Uri; any other string goes to
            // Glide as a plain path.
            if (UrlCheckUtils.isUri(path)) {
                // Glide.with on the row view ties the request to the lifecycle of that view's
                // host.
                requestBuilder = Glide.with(ViewHolderUtils.getItemView(helper)).load(Uri.parse(path));
            } else {
                requestBuilder = Glide.with(ViewHolderUtils.getItemView(helper)).load(path);
            }
            // setResource stays empty because onResourceReady sets the drawable itself along with
            // the visibility swap.
            requestBuilder.into(new DrawableImageViewTarget(imageColorCard.getImage()) {
                @Override
                public void setResource(Drawable resource) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // After the base class handles the error drawable, the image view is hidden
                    // and the gradient takes its place.
                    super.onLoadFailed(errorDrawable);
                    imageColorCard.getImage().setVisibility(View.GONE);
                    imageColorCard.getGradualColorView().setVisibility(View.VISIBLE);
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // Visibility is restored here because an earlier failure or empty path on this
                    // recycled row may have hidden the image.
                    super.onResourceReady(resource, transition);
                    imageColorCard.getImage().setVisibility(View.VISIBLE);
                    imageColorCard.getGradualColorView().setVisibility(View.GONE);
                    imageColorCard.getImage().setImageDrawable(resource);
                }
            });
        } else {
            // Clearing cancels any load still pending on this recycled image view, so an earlier
            // item's picture cannot arrive and cover the gradient.
            Glide.with(ViewHolderUtils.getItemView(helper)).clear(imageColorCard.getImage());
            imageColorCard.getImage().setImageDrawable(null);
            imageColorCard.getImage().setVisibility(View.GONE);
            imageColorCard.getGradualColorView().setVisibility(View.VISIBLE);
        }
        // The swatches use the same indices 0 to 4 whether or not an image is present.
        imageColorCard.setViewColor0Color(ColorUtils.parseColor(item.getColor(0)));
        imageColorCard.setViewColor1Color(ColorUtils.parseColor(item.getColor(1)));
        imageColorCard.setViewColor2Color(ColorUtils.parseColor(item.getColor(2)));
        imageColorCard.setViewColor3Color(ColorUtils.parseColor(item.getColor(3)));
        imageColorCard.setViewColor4Color(ColorUtils.parseColor(item.getColor(4)));
        imageColorCard.setName(item.getRealName());

        imageColorCard.getLeftBtn().setOnImageID(R.drawable.icon_heart_selected);
        imageColorCard.getLeftBtn().setOffImageID(R.drawable.icon_heart_default);
        // The favorite state comes from the palette manager on every bind, as in the other two
        // cards.
        if (application.getAppComponent().getPaletteManager().hasPalette(item)) {
            imageColorCard.getLeftBtn().switchOn();
        } else {
            imageColorCard.getLeftBtn().switchOff();
        }

        //点击事件
        if (this.cardClickListener != null) {
            // Taps anywhere on the card layout go to the same item listener as in the other modes.
            imageColorCard.getCardViewLayout().setOnClickListener(v -> onImageCardClick(helper, item, v));
        }
        if (this.leftBtnClickListener != null) {
            imageColorCard.getLeftBtn().setOnClickListener(v -> onImageLeftBtnClick(imageColorCard, helper, item, v));
        }
        if (this.rightBtnClickListener != null) {
            imageColorCard.getRightBtn().setOnClickListener(v -> onImageRightBtnClick(imageColorCard, helper, item, v));
        }
    }
}
