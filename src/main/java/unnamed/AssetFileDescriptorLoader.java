package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;

/**
 * A {@link AssetDataFetcher} for opening {@link ParcelFileDescriptor ParcelFileDescriptors} from {@link
 * AssetManager}.
 */
public class AssetFileDescriptorLoader extends AssetPathFetcher<ParcelFileDescriptor> {
    public AssetFileDescriptorLoader(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        // Closing the descriptor releases the file handle obtained in open.
        data.close();
    }

    @Override
    public ParcelFileDescriptor loadResource(AssetManager assetManager, String path) throws IOException {
        // AssetManager.openFd works only for assets stored uncompressed. For compressed ones it
        // throws FileNotFoundException, which reaches callers as an IOException.
        return assetManager.openFd(path).getParcelFileDescriptor();
    }
}
