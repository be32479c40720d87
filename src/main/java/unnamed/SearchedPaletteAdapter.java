/*
 * Binds each search result to an item_searched_palette card. convert paints five swatches, sets
 * the name and the favourite switch, then attaches click handlers. The card forwards the holder
 * and palette; the two buttons also forward the favourite switch and the position at click time.
 * Each handler looks up its listener when clicked, and a null listener makes the click do nothing.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.SearchPaletteBean;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

/**
 * The search results: a palette card each, with a favourite switch (on when the palette is among
 * the saved ones) and a button that opens the palette's detail. A tap on the card is the "save"
 * click, which opens the result list as palette pages.
 */
public class SearchedPaletteAdapter extends BaseQuickAdapter<SearchPaletteBean, BaseViewHolder> {
    /**
     * The swatch views in display order: COLOR_IDS[i] shows palette.getColor(i).
     */
    private static final int[] COLOR_IDS = {R.id.color0, R.id.color1, R.id.color2, R.id.color3, R.id.color4};

    public final MyApplication app;
    public final int type;
    public OnSaveClickListener onSaveClickListener;
    public OnButtonClickListener onFavouriteClickListener;
    public OnButtonClickListener onDeleteClickListener;

    public interface OnSaveClickListener {
        void onSaveClick(BaseViewHolder holder, PaletteBean palette);
    }

    public interface OnButtonClickListener {
        /**
         * The view argument is the card's favourite switch, so a listener can flip it without
         * looking it up.
         */
        void onClick(SwitchImageView view, BaseViewHolder holder, PaletteBean palette, int position);
    }

    public SearchedPaletteAdapter(MyApplication app, int type) {
        super(R.layout.item_searched_palette);
        this.app = app;
        this.type = type;
    }

    public void setOnSaveClickListener(OnSaveClickListener listener) {
        this.onSaveClickListener = listener;
    }

    public void setOnFavouriteClickListener(OnButtonClickListener listener) {
        this.onFavouriteClickListener = listener;
    }

    public void setOnDeleteClickListener(OnButtonClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchPaletteBean item) {
        PaletteBean palette = item.getPaletteBean();
        for (int i = 0; i < COLOR_IDS.length; i++) {
            // An empty colour string leaves the swatch at colour 0 (transparent) and is never
            // parsed.
            String color = palette.getColor(i);
            holder.setBackgroundColor(COLOR_IDS[i], color.isEmpty() ? 0 : ColorUtils.parseColor(color));
        }
        holder.setText(R.id.palette_name, palette.getRealName());
        SwitchImageView favourite = holder.getView(R.id.iv_favourite);
        // The switch is set in both directions on every bind, because a recycled holder still
        // shows the previous item's state.
        if (app.getAppComponent().getPaletteManager().hasPalette(palette)) favourite.switchOn();
        else favourite.switchOff();
        // Handlers are replaced on each bind, so they capture the palette now shown rather than
        // one from an earlier item.
        holder.itemView.setOnClickListener(v -> {
            if (onSaveClickListener != null) onSaveClickListener.onSaveClick(holder, palette);
        });
        favourite.setOnClickListener(v -> {
            // The position is read when the switch is clicked, not captured at bind time.
            if (onFavouriteClickListener != null) onFavouriteClickListener.onClick(favourite, holder, palette, ViewHolderUtils.getPosition(holder));
        });
        View detail = holder.getView(R.id.tv_detail);
        detail.setOnClickListener(v -> {
            // The detail view reports through onDeleteClickListener and passes the favourite
            // switch as its view.
            if (onDeleteClickListener != null) onDeleteClickListener.onClick(favourite, holder, palette, ViewHolderUtils.getPosition(holder));
        });
    }
}
