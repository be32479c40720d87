package unnamed;

import android.graphics.Bitmap;

public final class BitmapResourceDecoder implements ResourceDecoder2<Bitmap, Bitmap>
{
  @Override
  public Resource<Bitmap> decode(Bitmap bitmap, int width, int height, Request options)
  {
    return new BitmapResource(bitmap);
  }
  
  @Override
  public boolean handles(Bitmap bitmap, Request options)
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
      return Util.getBitmapByteSize(bitmap);
    }
    
    @Override
    public Class<Bitmap> getResourceClass()
    {
      return Bitmap.class;
    }
  }
}
