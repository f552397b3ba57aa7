/*
 * Glide-style transformation that hands back the resource it was given, unchanged, whatever width
 * and height are requested.
 */
package app.image;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;
import app.options.ResourceTransformer;

public final class IdentityTransformation implements ResourceTransformer {

    /**
     * Shared instance, since the class holds no state.
     */
    public static final IdentityTransformation IDENTITY = new IdentityTransformation();

    @Override
    public final Resource transform(Context context, Resource resource,
                                                      int requestedWidth, int requestedHeight) {
        return resource;
    }

    /**
     * Writes nothing, so this transformation adds nothing to the disk cache key.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
