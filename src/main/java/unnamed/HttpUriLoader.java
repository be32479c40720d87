/*
 * Glide model loader that turns http and https Uris into GlideUrls and hands loading to the
 * GlideUrl-to-InputStream loader. The Factory gets that loader from Glide's
 * MultiModelLoaderFactory when the registry builds this loader. handles decides by scheme alone,
 * and buildLoadData passes width, height and options through unchanged.
 */
package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads http and https {@link Uri}s by delegating to a loader for {@link GlideUrl}s.
 */
public class HttpUriLoader implements ModelLoader<Uri, InputStream> {

    /**
     * Matching is exact and case-sensitive. A Uri with no scheme gives null, which this set does
     * not contain.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));
    public final ModelLoader<GlideUrl, InputStream> delegate;

    /**
     * Factory for loading {@link InputStream} from {@link Uri} HTTP(S) locations.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each call builds a new loader wrapping whatever loader the registry currently has
            // for GlideUrl.
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // The factory holds nothing to release.
        }
    }

    public HttpUriLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(final Uri uri, int width, int height,
                                                           Options options) {
        // The full Uri string, including any query, becomes the GlideUrl.
        return delegate.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }
}
