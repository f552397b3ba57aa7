package app.image;

import android.content.Context;

import java.security.MessageDigest;

import app.engine.PublishUpdatesContinuation;
import app.options.ResourceTransformer;

/**
 * No-op transformation: returns the resource unchanged.
 */
public final class IdentityTransformation implements ResourceTransformer {

    public static final IdentityTransformation IDENTITY = new IdentityTransformation();

    @Override
    public final PublishUpdatesContinuation transform(Context context, PublishUpdatesContinuation resource,
                                                      int requestedWidth, int requestedHeight) {
        return resource;
    }

    /**
     * Adds nothing to the digest, so cache keys match untransformed results.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
