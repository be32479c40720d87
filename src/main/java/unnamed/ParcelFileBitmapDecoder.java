/*
 * Adapts a Glide Downsampler into a ResourceDecoder from ParcelFileDescriptor to Bitmap: decode
 * passes the source, target width, height and options straight through, and handles defers to the
 * downsampler while ignoring the options.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

public final class ParcelFileBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    /**
     * Set once in the constructor; it does all of the decoding.
     */
    public final Downsampler downsampler;

    public ParcelFileBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public Resource<Bitmap> decode(
            ParcelFileDescriptor source, int width, int height, Options options)
            throws IOException {
        return downsampler.decode(source, width, height, options);
    }

    @Override
    public boolean handles(ParcelFileDescriptor source, Options options) {
        return downsampler.handles(source);
    }
}
