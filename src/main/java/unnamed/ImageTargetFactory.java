/*
 * Picks the Glide ImageView target for the requested resource class, so loaded Bitmaps and
 * Drawables are written into the given ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * 根据转码类型为ImageView创建target的工厂
 */
public class ImageTargetFactory {
    /**
     * 创建target
     * @param view 目标ImageView
     * @param transcodeClass target的真实类型
     * @param <Z> 资源类型
     * @return ViewTarget<ImageView, Z>
     */
    public <Z> ViewTarget<ImageView, Z> buildTarget(ImageView view, Class<Z> transcodeClass) {
        // Bitmap must match exactly, but any Drawable subclass is accepted; for example,
        // BitmapDrawable.class gets a DrawableImageViewTarget.
        if (Bitmap.class.equals(transcodeClass)) {
            // noinspection unchecked
            return (ViewTarget<ImageView, Z>) new BitmapImageViewTarget(view);
        } else if (Drawable.class.isAssignableFrom(transcodeClass)) {
            // noinspection unchecked
            return (ViewTarget<ImageView, Z>) new DrawableImageViewTarget(view);
        } else {
            // Any other class, such as a GIF or file type, fails at once and is never given a
            // target.
            throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                    + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
