package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;

/**
 * A {@link AssetDataFetcher} for opening {@link AssetFileDescriptor AssetFileDescriptors} from {@link
 * AssetManager}.
 */
public class AssetFileDescriptorLoader extends AssetPathFetcher<AssetFileDescriptor> {
    public AssetFileDescriptorLoader(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public void close(AssetFileDescriptor data) throws IOException {
        // Closing the descriptor releases the file handle obtained in open.
        data.close();
    }

    @Override
    public AssetFileDescriptor loadResource(AssetManager assetManager, String path) throws IOException {
        // AssetManager.openFd works only for assets stored uncompressed. For compressed ones it
        // throws FileNotFoundException, which reaches callers as an IOException. The whole
        // AssetFileDescriptor is kept: its offset and length say where the asset lies in the file.
        return assetManager.openFd(path);
    }
}
