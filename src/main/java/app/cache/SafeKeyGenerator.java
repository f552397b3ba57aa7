/*
 * Turns a Glide Key into a hex string of its digest and remembers the result in a SizeLruCache
 * built with limit 1000. Digests come from a pool created with size 10, and the hex text is built
 * in a shared char buffer.
 */
package app.cache;

import R.HexEncoder;
import R.SizeLruCache;

import com.bumptech.glide.load.Key;
import app.player4.DigestFactory;
import app.pool.FactoryPool;
import app.pool.FactoryPools;

public final class SafeKeyGenerator {
    public final FactoryPool digesterPool;
    public final SizeLruCache memoryCache = new SizeLruCache(1000);

    public SafeKeyGenerator() {
        DigestFactory factory = new DigestFactory();
        FactoryPool pool = FactoryPools.create(10, factory);
        this.digesterPool = pool;
    }

    public final String toSafeKey(Key key) {
        String safeKey;
        // The cache lock is held only for get and put, so two threads missing the same key can
        // both compute it and store the same string.
        synchronized (this.memoryCache) {
            safeKey = (String) this.memoryCache.get(key);
        }
        if (safeKey == null) {
            // The holder is released in finally, even when updateDiskCacheKey throws.
            DigestHolder acquire = (DigestHolder) this.digesterPool.acquire();
            try {
                key.updateDiskCacheKey(acquire.digest);
                // digest() also resets the MessageDigest, so the holder goes back to the pool
                // ready for the next key.
                byte[] hash = acquire.digest.digest();
                // Hex-encode into the shared output buffer, guarded by its own lock
                char[] chars = HexEncoder.DIGEST_CHARS;
                synchronized (chars) {
                    for (int i = 0; i < hash.length; i++) {
                        byte value = hash[i];
                        // Each byte fills two chars: the byte 0x3C writes digits[3] then
                        // digits[12].
                        int index = i * 2;
                        char[] digits = HexEncoder.HEX_DIGITS;
                        // Masking with 0xff stops sign extension; the byte 0xF0 gives index 15
                        // instead of a huge shifted value.
                        chars[index] = digits[(value & 0xff) >>> 4];
                        chars[index + 1] = digits[value & 0xf];
                    }
                    // The String copies the buffer while the lock is still held, before another
                    // thread can overwrite it.
                    safeKey = new String(chars);
                }
            } finally {
                this.digesterPool.release(acquire);
            }
        }
        // Runs on a cache hit too, putting back the value just read.
        synchronized (this.memoryCache) {
            this.memoryCache.put(key, safeKey);
        }
        return safeKey;
    }
}
