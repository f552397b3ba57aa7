/*
 * Glide Key wrapping one non-null object. It delegates equals and hashCode to that object and
 * feeds the object's toString bytes to the disk cache digest.
 */
package app.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {
    public final Object key;

    public final void updateDiskCacheKey(MessageDigest _messageDigest) {
        // Disk cache identity comes from toString while in-memory equality comes from equals. Two
        // objects that are unequal but print the same text therefore share a disk cache entry.
        _messageDigest.update(this.key.toString().getBytes(Key.CHARSET));
    }

    public final boolean equals(Object _object) {
        if (_object instanceof ObjectKey) {
            return this.key.equals(((ObjectKey) _object).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return new StringBuilder("ObjectKey{object=").append(this.key).append('}').toString();
    }

    public ObjectKey(Object _object) {
        Preconditions.checkNotNull(_object, "Argument must not be null");
        this.key = _object;
    }
}
