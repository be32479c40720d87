package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.AlbumImageBean;
import com.pelvevo.colorcapture.ui.view.AlbumColorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows album photos with five colors each. An item that already holds five colors reuses them;
 * otherwise they are extracted from the loaded bitmap.
 */
public class AlbumImageAdapter extends BaseQuickAdapter<AlbumImageBean, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    private int pendingIndex = 0;

    public AlbumImageAdapter(Context context) {
        super(R.layout.item_image_list);
        this.context = context;
    }

    /**
     * The grid's items for a folder's loaded images, as a new list the adapter may own.
     */
    public static List<AlbumImageBean> convertToItems(List<AlbumImageBean> images) {
        return new ArrayList<>(images);
    }

    @Override
    public void convert(BaseViewHolder helper, AlbumImageBean item) {
        // a reused cell shows none of the swatches of the picture it held before
        for (int id : new int[]{R.id.cv_color0, R.id.cv_color1, R.id.cv_color2, R.id.cv_color3, R.id.cv_color4}) {
            ((AlbumColorView) helper.getView(id)).setColor(Color.TRANSPARENT);
        }
        helper.itemView.setTag(R.id.iv_album_image, item);
        loadImage(helper, item);
    }

    /**
     * Load image into the client with the given photo item data.
     * @param helper BaseViewHolder
     * @param item AlbumImageBean
     */
    protected void loadImage(BaseViewHolder helper, AlbumImageBean item) {
        ImageView imageView = helper.getView(R.id.iv_album_image);

        Glide.with(context)
                .asBitmap()
                .load(item.getPath())
                .placeholder(2131427328)
                .listener(createImageListener(helper, item, getItemPosition(item)))
                .transform(new CenterCrop(), new RoundedCorners(20))
                .into(imageView);
    }

    /**
     * Listener that hides the progress bar on failure and fills the color views once the bitmap is ready.
     * @param helper BaseViewHolder
     * @param item AlbumImageBean
     * @param position Position
     */
    private RequestListener<Bitmap> createImageListener(final BaseViewHolder helper, final AlbumImageBean item, int position) {
        return new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target<Bitmap> target, boolean isFirstResource) {
                // 列表加载失败图片的时候要关闭加载失败图片的进度条
                item.setIsLoad(false);
                helper.getView(R.id.pb_img_item).setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model,
                                           Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // 如果5个颜色已经初始化，就添加现有的颜色
                if (item.getColors() != null && item.getColors().size() >= 5) {
                    ((AlbumColorView) helper.getView(R.id.cv_color0)).setColor(item.getColors().get(0));
                    ((AlbumColorView) helper.getView(R.id.cv_color1)).setColor(item.getColors().get(1));
                    ((AlbumColorView) helper.getView(R.id.cv_color2)).setColor(item.getColors().get(2));
                    ((AlbumColorView) helper.getView(R.id.cv_color3)).setColor(item.getColors().get(3));
                    ((AlbumColorView) helper.getView(R.id.cv_color4)).setColor(item.getColors().get(4));
                } else {
                    // Generation appends one color per slot, so once five are stored, later binds
                    // of this item reuse them above instead of regenerating.
                    generatePalette(resource, helper, item);
                }
                return false;
            }
        };
    }

    /**
     * Extract a palette from the bitmap and fill the five color views with its swatches.
     * @param resource
     * @param helper
     * @param item
     */
    private void generatePalette(Bitmap resource, BaseViewHolder helper, AlbumImageBean item) {
        // generate with a listener works off the main thread and calls onGenerated on the main
        // thread, so the views can be updated there.
        Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(@Nullable Palette palette) {
                // the cell may have been bound to another picture in the meantime
                if (helper.itemView.getTag(R.id.iv_album_image) != item) {
                    return;
                }
                // The slots are applied in order 0 to 4, so starting from an empty list the stored
                // colors line up with cv_color0 to cv_color4.
                applySwatch(helper, item, palette, palette.getVibrantSwatch(), R.id.cv_color0, 0);
                applySwatch(helper, item, palette, palette.getDarkMutedSwatch(), R.id.cv_color1, 1);
                applySwatch(helper, item, palette, palette.getDarkVibrantSwatch(), R.id.cv_color2, 2);
                applySwatch(helper, item, palette, palette.getLightMutedSwatch(), R.id.cv_color3, 3);
                applySwatch(helper, item, palette, palette.getLightVibrantSwatch(), R.id.cv_color4, 4);
            }
        });
    }

    /**
     * Show the swatch color in the color view with a fade-in and store it in the item.
     * @param helper
     * @param item
     * @param palette
     * @param swatch
     * @param colorId
     * @param index
     */
    private void applySwatch(BaseViewHolder helper, AlbumImageBean item, Palette palette, Palette.Swatch swatch, int colorId, int index) {
        // Fallback order is the requested swatch, then the palette's swatch at the same index,
        // then its first swatch, then black. With three swatches and no light vibrant swatch, slot
        // 4 takes swatch 0.
        AlbumColorView colorView = helper.getView(colorId);
        int pickedColor;

        if (swatch != null) {
            pickedColor = swatch.getRgb();
        } else if (palette.getSwatches() != null && palette.getSwatches().size() > 0) {
            // Auto fill colors if the actual color is not enough.
            if (palette.getSwatches().size() <= index) {
                pickedColor = palette.getSwatches().get(0).getRgb();
            } else {
                pickedColor = palette.getSwatches().get(index).getRgb();
            }
        } else {
            // Set default color as Black if it can not auto fill colors.
            pickedColor = Color.BLACK;
        }

        colorView.setColor(pickedColor);
        item.getColors().add(pickedColor);
        // Each color view fades in from fully transparent every time a color is applied.
        new AlphaAnimator().animate(colorView, 0.0F, 1.0F).start();
    }
}
