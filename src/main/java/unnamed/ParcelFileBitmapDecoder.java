package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileBitmapDecoder implements ResourceDecoder2<ParcelFileDescriptor, Bitmap> {
    public final BitmapDownsampler downsampler;

    public ParcelFileBitmapDecoder(BitmapDownsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public qy0<Bitmap> decode(
            ParcelFileDescriptor source, int width, int height, do0 options)
            throws IOException {
        // All work, including sizing to width and height, is delegated to the downsampler; options
        // are passed through unchanged.
        return downsampler.decode(source, width, height, options);
    }

    @Override
    public boolean handles(ParcelFileDescriptor source, do0 options) {
        // Options are ignored here; only whether the downsampler accepts this descriptor decides.
        return downsampler.canDecode(source);
    }
}
