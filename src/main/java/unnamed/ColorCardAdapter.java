package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.ui.view.colorcard.ColorCard;
import com.pelvevo.colorcapture.ui.view.colorcard.ImageColorCard;

/**
 * The colour-card pager's adapter: one full card a palette. A palette taken from a picture shows
 * the picture card (image above its five colours), any other the text card (name, colours and
 * description). On the user's own palettes (types 3 and 4) the text card's name and description
 * are editable in place; the activity saves them when the keyboard closes.
 */
public class ColorCardAdapter extends BaseQuickAdapter<PaletteBean, BaseViewHolder> {
    public final MyApplication app;
    public final FragmentManager fragmentManager;
    public final Config config;
    public ImageColorCardClickListener imageColorCardClickListener;

    public ColorCardAdapter(MyApplication app, FragmentManager fragmentManager, Config config) {
        super(R.layout.item_color_card_pager);
        this.app = app;
        this.fragmentManager = fragmentManager;
        this.config = config;
    }

    public void setImageColorCardClickListener(ImageColorCardClickListener listener) {
        imageColorCardClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, PaletteBean item) {
        ColorCard card = holder.getView(R.id.card_view);
        ImageColorCard imageCard = holder.getView(R.id.image_card_view);
        boolean hasImage = !TextUtils.isEmpty(item.getImgPath());
        card.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        imageCard.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            bindImageCard(holder, item, imageCard);
        } else {
            bindCard(holder, item, card);
        }
    }

    private int color(PaletteBean item, int index) {
        String hex = item.getColor(index);
        return TextUtils.isEmpty(hex) ? 0xFFFFFFFF : ColorUtils.parseColor(hex);
    }

    private void bindCard(BaseViewHolder holder, PaletteBean item, ColorCard card) {
        if (config.isEditable()) {
            card.setInputCardName(item.getRealName());
            card.setInputContent(item.getRealContent());
        } else {
            card.setTvCardName(item.getRealName());
            card.setContent(item.getRealContent());
        }
        // colour 0 fills the card, 1 the top strip and divider, 2 the name, 3 the quote mark and
        // 4 the description, as on the favourites list
        card.setContentColor(color(item, 0));
        card.setViewColorTopColor(color(item, 1));
        card.setDivideColor(color(item, 1));
        card.setCardNameColor(color(item, 2));
        card.setIvQuoteColor(color(item, 3));
        card.setContentTextColor(color(item, 4));
        card.setViewColor0Color(color(item, 0));
        card.setViewColor1Color(color(item, 1));
        card.setViewColor2Color(color(item, 2));
        card.setViewColor3Color(color(item, 3));
        card.setViewColor4Color(color(item, 4));
        card.getLlBtn().setVisibility(View.GONE);
        card.getCardViewLayout().setOnClickListener(v -> onCardClick(holder, item, false));
    }

    private void bindImageCard(BaseViewHolder holder, PaletteBean item, ImageColorCard card) {
        card.setName(item.getRealName());
        card.setGradualColors(new int[]{color(item, 0), color(item, 1), color(item, 2)});
        card.setViewColor0Color(color(item, 0));
        card.setViewColor1Color(color(item, 1));
        card.setViewColor2Color(color(item, 2));
        card.setViewColor3Color(color(item, 3));
        card.setViewColor4Color(color(item, 4));
        card.getBottomBtnLayout().setVisibility(View.GONE);
        String path = item.getImgPath();
        card.showImage();
        Glide.with(card).load(URLUtil.isValidUrl(path) ? Uri.parse(path) : path).into(card.getImage());
        card.getImage().setOnClickListener(v -> onCardClick(holder, item, true));
        card.getColorSquareLayout().setOnClickListener(v -> onCardClick(holder, item, false));
    }

    private void onCardClick(BaseViewHolder holder, PaletteBean item, boolean isClickOnImage) {
        if (imageColorCardClickListener != null) {
            imageColorCardClickListener.onClick(holder, item, isClickOnImage);
        }
    }

    /** Tap on a card: isClickOnImage is true for the picture, false for the colours. */
    public interface ImageColorCardClickListener {
        void onClick(BaseViewHolder holder, PaletteBean palette, boolean isClickOnImage);
    }

    /** Which screen shows the cards; see ColorCardActivity's activity types. */
    public static class Config {
        public final MyApplication app;
        public final int type;

        public Config(MyApplication app, int type) {
            this.app = app;
            this.type = type;
        }

        /** Favourites (3) and type 4 list the user's own palettes. */
        public boolean isEditable() {
            return type == 3 || type == 4;
        }
    }
}
