/*
 * Decodes android.resource URIs to bitmaps in two steps: the drawable decoder loads the resource
 * at the requested size, then DrawableToBitmapConverter draws it into a bitmap using the pool.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * A {@link ResourceDecoder} that decodes {@link android.net.Uri}s pointing to app resources using
 * {@link android.graphics.drawable.Drawable}s .
 */
public class ResourceUriBitmapDecoder implements ResourceDecoder<Uri, Bitmap> {
  public final ResourceDrawableDecoder drawableDecoder;
  public final BitmapPool bitmapPool;

  public ResourceUriBitmapDecoder(ResourceDrawableDecoder drawableDecoder, BitmapPool bitmapPool) {
    this.drawableDecoder = drawableDecoder;
    this.bitmapPool = bitmapPool;
  }

  @Override public Resource<Bitmap> decode(Uri source, int width, int height, Options options) {
    Resource<Drawable> drawableResource =
        drawableDecoder.decode(source, width, height, options);
    // A null result from the drawable decoder is passed on as null and is not converted.
    if (drawableResource == null) {
      return null;
    }
    Drawable drawable = drawableResource.get();

    return DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
  }

  @Override public boolean handles(Uri source, Options options) {
    // The equals call is made on the constant, so a URI with no scheme gives false instead of
    // throwing.
    return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
  }
}
