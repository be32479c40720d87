/*
 * Binds PaletteBean items to list rows whose layout holds three card views and a switch button,
 * showing one card per row according to application.getMode(). For each row, convert sets the
 * visibility of the switch and the cards, fills the chosen card with the item's colors 0 to 4, and
 * wires click handlers. Selection state lives in selectedList, shared by all rows. toggleSelect,
 * addSelected, removeSelected and clearSelected change it and report to selectionListener, while
 * setSelectMode shows or hides the switches by rebinding every row.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.ui.view.CustomImageButton;
import com.pelvevo.colorcapture.ui.view.colorcard.ColorCard;
import com.pelvevo.colorcapture.ui.view.colorcard.ImageColorCard;
import com.pelvevo.colorcapture.ui.view.colorcard.SimpleColorCard;

import java.util.ArrayList;
import java.util.List;

public class PaletteAdapter extends BaseQuickAdapter<PaletteBean, BaseViewHolder> {

    /**
     * Receives row clicks only when select mode is off; while it is null, a row click toggles
     * selection instead, even outside select mode.
     */
    public PaletteItemListener itemClickListener;
    /**
     * Told after every toggleSelect, whichever way the item flipped.
     */
    public PaletteItemListener selectListener;
    /**
     * Both button listeners are attached to the card buttons only if non-null when a row is bound,
     * so they must be set before rows bind; the click handlers then call them without a null
     * check.
     */
    public PaletteButtonListener leftButtonListener;
    public PaletteButtonListener rightButtonListener;
    /**
     * -1 means not yet captured; otherwise this holds the image card's own top margin, captured
     * from the first row bound at position 0 in image mode, before this adapter changed it.
     */
    public int baseTopMargin = -1;
    public boolean selectMode = false;
    public SelectionListener selectionListener;
    public MyApplication application;
    /**
     * Membership is tested with List.contains and List.remove, so matching relies on
     * PaletteBean.equals. getSelectedList hands out this live list, and resetSelected replaces it
     * with a new list rather than clearing it.
     */
    public List<PaletteBean> selectedList;

    public PaletteAdapter(MyApplication application) {
        super(R.layout.item_card_favourite);
        this.application = application;
        this.selectedList = new ArrayList<>();
    }

    /**
     * Routes a whole-row click: the item listener is called only when it is set and select mode is
     * off; in every other case the click toggles selection and updates the switch image.
     */
    private void handleItemClick(BaseViewHolder helper, PaletteBean item, CustomImageButton imageButton, View view) {
        if (itemClickListener != null && !selectMode) {
            itemClickListener.onItem(helper, item);
        } else {
            toggleSelect(helper, imageButton, item);
        }
    }

    /**
     * The position is read from ViewHolderUtils.getPosition when the click happens, not when the
     * row was bound.
     */
    private void onLeftCardClick(ColorCard colorCard, BaseViewHolder helper, PaletteBean item, View view) {
        leftButtonListener.onItemButtonClick(colorCard.getLeftBtn(), helper, item, ViewHolderUtils.getPosition(helper));
    }

    private void onRightCardClick(ColorCard colorCard, BaseViewHolder helper, PaletteBean item, View view) {
        rightButtonListener.onItemButtonClick(colorCard.getRightBtn(), helper, item, ViewHolderUtils.getPosition(helper));
    }

    private void onImageLeftClick(ImageColorCard imageColorCard, BaseViewHolder helper, PaletteBean item, View view) {
        leftButtonListener.onItemButtonClick(imageColorCard.getLeftBtn(), helper, item, ViewHolderUtils.getPosition(helper));
    }

    private void onImageRightClick(ImageColorCard imageColorCard, BaseViewHolder helper, PaletteBean item, View view) {
        rightButtonListener.onItemButtonClick(imageColorCard.getRightBtn(), helper, item, ViewHolderUtils.getPosition(helper));
    }

    private void onSimpleLeftClick(SimpleColorCard simpleColorCard, BaseViewHolder helper, PaletteBean item, View view) {
        leftButtonListener.onItemButtonClick(simpleColorCard.getLeftBtn(), helper, item, ViewHolderUtils.getPosition(helper));
    }

    private void onSimpleRightClick(SimpleColorCard simpleColorCard, BaseViewHolder helper, PaletteBean item, View view) {
        rightButtonListener.onItemButtonClick(simpleColorCard.getRightBtn(), helper, item, ViewHolderUtils.getPosition(helper));
    }

    private void onButtonClick(BaseViewHolder helper, CustomImageButton imageButton, PaletteBean item, View view) {
        toggleSelect(helper, imageButton, item);
    }

    /**
     * The item's colors are reused by index: color 1 tints the top and the divider, color 3 the
     * quote and both icons, color 0 the content area, color 2 the card name and color 4 the
     * content text, alongside the five swatches 0 to 4.
     */
    public final void bindDefaultCard(final BaseViewHolder helper, final PaletteBean item, final ColorCard colorCard) {
        colorCard.setTvCardName(item.getRealName());
        colorCard.setContent(item.getRealContent());
        colorCard.setViewColorTopColor(ColorUtils.parseColor(item.getColor(1)));
        colorCard.setViewColor0Color(ColorUtils.parseColor(item.getColor(0)));
        colorCard.setViewColor1Color(ColorUtils.parseColor(item.getColor(1)));
        colorCard.setViewColor2Color(ColorUtils.parseColor(item.getColor(2)));
        colorCard.setViewColor3Color(ColorUtils.parseColor(item.getColor(3)));
        colorCard.setViewColor4Color(ColorUtils.parseColor(item.getColor(4)));
        colorCard.setIvQuoteColor(ColorUtils.parseColor(item.getColor(3)));
        colorCard.setSIvLeftColor(ColorUtils.parseColor(item.getColor(3)));
        colorCard.setIvRightColor(ColorUtils.parseColor(item.getColor(3)));
        colorCard.setContentColor(ColorUtils.parseColor(item.getColor(0)));
        colorCard.setDivideColor(ColorUtils.parseColor(item.getColor(1)));
        colorCard.setCardNameColor(ColorUtils.parseColor(item.getColor(2)));
        colorCard.setContentTextColor(ColorUtils.parseColor(item.getColor(4)));
        colorCard.getLeftBtn().setImageResource(R.drawable.icon_trash);
        if (leftButtonListener != null) {
            colorCard.getLeftBtn().setOnClickListener(v -> PaletteAdapter.this.onLeftCardClick(colorCard, helper, item, v));
        }

        if (rightButtonListener != null) {
            colorCard.getRightBtn().setOnClickListener(v -> PaletteAdapter.this.onRightCardClick(colorCard, helper, item, v));
        }
    }

    public final void bindImageCard(final BaseViewHolder helper, final PaletteBean item, final ImageColorCard imageColorCard) {
        // Row 0 gets 20 dp more top margin than the other rows. For example, with a captured base
        // of 8 px on a density-3 screen, dp2px(20) is 60, so row 0 gets 68 px and every later row
        // is set back to 8 px.
        if (ViewHolderUtils.getPosition(helper) == 0) {
            RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) imageColorCard.getLayoutParams();
            // The margin is captured only once, before the first change, so repeated binds of row
            // 0 do not stack another 20 dp.
            if (baseTopMargin == -1) {
                baseTopMargin = imgLayoutParams.topMargin;
            }
            imgLayoutParams.topMargin = baseTopMargin + SizeUtils.dp2px(20.0F);
            imageColorCard.setLayoutParams(imgLayoutParams);
        } else if (baseTopMargin != -1) {
            RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) imageColorCard.getLayoutParams();
            imgLayoutParams.topMargin = baseTopMargin;
            imageColorCard.setLayoutParams(imgLayoutParams);
        }
        // The gradient built from colors 0, 1 and 2 is what shows whenever no image is visible.
        imageColorCard.setGradualColors(new int[]{ColorUtils.parseColor(item.getColor(0)), ColorUtils.parseColor(item.getColor(1)), ColorUtils.parseColor(item.getColor(2))});

        if (!TextUtils.isEmpty(item.imgPath)) {
            final String url = item.imgPath;
            (UrlCheckUtils.isUri(url) ? com.bumptech.glide.Glide.with(ViewHolderUtils.getItemView(helper)).load(Uri.parse(url)) : com.bumptech.glide.Glide.with(ViewHolderUtils.getItemView(helper)).load(url)).into(new DrawableImageViewTarget(imageColorCard.getImage()) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    // Hides the image and shows the gradient while loading, so a recycled row does
                    // not keep showing another item's picture.
                    imageColorCard.getImage().setVisibility(View.GONE);
                    imageColorCard.getGradualColorView().setVisibility(View.VISIBLE);
                }

                // Does not call super, so no error drawable is set, and the gradient shown by
                // onLoadStarted stays visible.
                @Override
                public void onLoadFailed(Drawable errorDrawable) {

                }

                @Override
                public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                    // super already puts the drawable on the image view; the visibility swap then
                    // shows the picture in place of the gradient.
                    super.onResourceReady(resource, transition);
                    imageColorCard.getImage().setVisibility(View.VISIBLE);
                    imageColorCard.getGradualColorView().setVisibility(View.GONE);
                    imageColorCard.getImage().setImageDrawable(resource);

                }
            });
        } else {
            // Clearing cancels any earlier Glide request on this image view, so a load started for
            // a previous item cannot finish into this row.
            com.bumptech.glide.Glide.with(ViewHolderUtils.getItemView(helper)).clear(imageColorCard.getImage());
            imageColorCard.getImage().setVisibility(View.GONE);
            imageColorCard.getGradualColorView().setVisibility(View.VISIBLE);
        }
        imageColorCard.setViewColor0Color(ColorUtils.parseColor(item.getColor(0)));
        imageColorCard.setViewColor1Color(ColorUtils.parseColor(item.getColor(1)));
        imageColorCard.setViewColor2Color(ColorUtils.parseColor(item.getColor(2)));
        imageColorCard.setViewColor3Color(ColorUtils.parseColor(item.getColor(3)));
        imageColorCard.setViewColor4Color(ColorUtils.parseColor(item.getColor(4)));
        imageColorCard.setName(item.getRealName());
        imageColorCard.getLeftBtn().setImageResource(R.drawable.icon_trash);

        if (leftButtonListener != null) {
            imageColorCard.getLeftBtn().setOnClickListener(v -> PaletteAdapter.this.onImageLeftClick(imageColorCard, helper, item, v));
        }

        if (rightButtonListener != null) {
            imageColorCard.getRightBtn().setOnClickListener(v -> PaletteAdapter.this.onImageRightClick(imageColorCard, helper, item, v));
        }
        imageColorCard.getLeftBtn().setImageResource(R.drawable.icon_trash);
    }

    /**
     * Fills only the five swatches and the name, with the same button wiring as the other cards.
     */
    public final void bindSimpleCard(final BaseViewHolder helper, final PaletteBean item, final SimpleColorCard simpleColorCard) {
        simpleColorCard.setViewColor0Color(ColorUtils.parseColor(item.getColor(0)));
        simpleColorCard.setViewColor1Color(ColorUtils.parseColor(item.getColor(1)));
        simpleColorCard.setViewColor2Color(ColorUtils.parseColor(item.getColor(2)));
        simpleColorCard.setViewColor3Color(ColorUtils.parseColor(item.getColor(3)));
        simpleColorCard.setViewColor4Color(ColorUtils.parseColor(item.getColor(4)));
        simpleColorCard.setName(item.getRealName());
        simpleColorCard.getLeftBtn().setImageResource(R.drawable.icon_trash);
        if (leftButtonListener != null) {
            simpleColorCard.getLeftBtn().setOnClickListener(v -> PaletteAdapter.this.onSimpleLeftClick(simpleColorCard, helper, item, v));
        }

        if (rightButtonListener != null) {
            simpleColorCard.getRightBtn().setOnClickListener(v -> PaletteAdapter.this.onSimpleRightClick(simpleColorCard, helper, item, v));
        }
        simpleColorCard.getLeftBtn().setImageResource(R.drawable.icon_trash);
    }

    public List<PaletteBean> getSelectedList() {
        return selectedList;
    }

    /**
     * The switch image is set from membership in selectedList on every bind, because the button
     * may still show a previous row's state.
     */
    public final void bindSelectButton(final BaseViewHolder helper, final CustomImageButton imageButton, final PaletteBean item) {
        if (selectedList.contains(item)) {
            imageButton.getImageView().setImageResource(R.drawable.button_switch_on);
        } else {
            imageButton.getImageView().setImageResource(R.drawable.button_switch_off);
        }
        imageButton.setOnClickListener(v -> PaletteAdapter.this.onButtonClick(helper, imageButton, item, v));
    }

    /**
     * List.remove drops only the first equal element, and onRemoved is sent even when nothing was
     * there to remove.
     */
    public final void removeSelected(PaletteBean item) {
        selectedList.remove(item);
        if (selectionListener != null) {
            selectionListener.onRemoved();
        }
    }

    /**
     * Sends no selectionListener callback, and lists obtained earlier from getSelectedList keep
     * their old contents.
     */
    public void resetSelected() {
        selectedList = new ArrayList<>();
    }

    public void replaceData(List<PaletteBean> data) {
        setList(ColorCardUtils.toList(data));
    }

    public void setItemClickListener(PaletteItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Turning select mode off discards the selection; notifyDataSetChanged then rebinds every row,
     * so convert shows or hides each switch button.
     */
    public void setSelectMode(boolean enabled) {
        selectMode = enabled;
        if (!enabled) {
            resetSelected();
        }
        notifyDataSetChanged();
    }

    public void setLeftButtonListener(PaletteButtonListener leftButtonListener) {
        this.leftButtonListener = leftButtonListener;
    }

    public void setRightButtonListener(PaletteButtonListener rightButtonListener) {
        this.rightButtonListener = rightButtonListener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSelectListener(PaletteItemListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * There is no duplicate check here; toggleSelect avoids duplicates by calling this only for
     * items not already in the list.
     */
    public final void addSelected(PaletteBean item) {
        selectedList.add(item);
        if (selectionListener != null) {
            selectionListener.onAdded();
        }
    }

    /**
     * Sends a single onRemoved however many items were cleared, and none when the list was already
     * empty.
     */
    public void clearSelected() {
        if (selectedList.size() > 0) {
            selectedList.clear();
            if (selectionListener != null) {
                selectionListener.onRemoved();
            }
        }
    }

    public final void toggleSelect(BaseViewHolder helper, CustomImageButton imageButton, PaletteBean item) {
        if (selectedList.contains(item)) {
            removeSelected(item);
            imageButton.getImageView().setImageResource(R.drawable.button_switch_off);
        } else {
            addSelected(item);
            imageButton.getImageView().setImageResource(R.drawable.button_switch_on);
        }
        if (selectListener != null) {
            selectListener.onItem(helper, item);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, PaletteBean item) {
        // Visibility is set on both branches because a recycled row may carry the other state.
        final CustomImageButton imageButton = helper.getView(R.id.button_switch);
        if (selectMode) {
            imageButton.setVisibility(View.VISIBLE);
            bindSelectButton(helper, imageButton, item);
        } else {
            imageButton.setVisibility(View.GONE);
        }
        ColorCard colorCard = helper.getView(R.id.default_card_view);
        ImageColorCard imageColorCard = helper.getView(R.id.img_card_view);
        SimpleColorCard simpleColorCard = helper.getView(R.id.simple_card_view);
        // All three cards get a visibility on each bind for the same reason: a mode of 2 shows
        // only the simple card, 1 only the image card, and 0 or any other value only the default
        // card.
        switch (application.getMode()) {
            case 2: {
                colorCard.setVisibility(View.GONE);
                imageColorCard.setVisibility(View.GONE);
                simpleColorCard.setVisibility(View.VISIBLE);
                bindSimpleCard(helper, item, simpleColorCard);
            }
            break;
            case 1: {
                colorCard.setVisibility(View.GONE);
                imageColorCard.setVisibility(View.VISIBLE);
                simpleColorCard.setVisibility(View.GONE);
                bindImageCard(helper, item, imageColorCard);
            }
            break;
            default: {
                colorCard.setVisibility(View.VISIBLE);
                imageColorCard.setVisibility(View.GONE);
                simpleColorCard.setVisibility(View.GONE);
                bindDefaultCard(helper, item, colorCard);
            }
            break;
        }
        // The row listener is replaced on every bind, so the lambda captures this row's item and
        // switch button.
        ViewHolderUtils.getItemView(helper).setOnClickListener(v -> PaletteAdapter.this.handleItemClick(helper, item, imageButton, v));
    }

    /**
     * onAdded follows every addSelected; onRemoved follows every removeSelected and each
     * clearSelected that emptied a non-empty list.
     */
    public interface SelectionListener {
        void onAdded();

        void onRemoved();
    }
}
