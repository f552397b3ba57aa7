/*
 * Glide Key singleton whose updateDiskCacheKey adds nothing to the digest, so mixing it into a
 * cache key leaves that key unchanged.
 */
package app.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    public final void updateDiskCacheKey(MessageDigest _messageDigest) {
    }

    public final String toString() {
        return "EmptySignature";
    }
}
