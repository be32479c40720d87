/*
 * Passes an already-decoded Bitmap through Glide's decoder pipeline unchanged: decode ignores the
 * requested size and options and wraps the same bitmap in BitmapResource, and handles accepts
 * every input.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap>
{
  @Override
  public Resource<Bitmap> decode(Bitmap bitmap, int width, int height, Options options)
  {
    return new BitmapResource(bitmap);
  }
  
  @Override
  public boolean handles(Bitmap bitmap, Options options)
  {
    return true;
  }
  
  public static final class BitmapResource
    implements Resource<Bitmap>
  {
    public final Bitmap bitmap;
    
    public BitmapResource(Bitmap bitmap)
    {
      this.bitmap = bitmap;
    }
    
    @Override
    public void recycle() {}
    
    @Override
    public Bitmap get()
    {
      return bitmap;
    }
    
    @Override
    public int getSize()
    {
      // Size is the bitmap's byte size as Glide's Util computes it.
      return Util.getBitmapByteSize(bitmap);
    }
    
    @Override
    public Class<Bitmap> getResourceClass()
    {
      return Bitmap.class;
    }
  }
}
