package fallback;

import java.io.File;

import app.cache.DiskCache2;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * Disk cache used when no cache directory can be made: it holds nothing, so every lookup misses
 * and every write is dropped.
 */
public final class FallbackDiskCache implements DiskCache2 {
    @Override
    public File getFile(Key key) {
        return null;
    }

    @Override
    public void write(Key key, DiskCache.Writer writer) {
    }
}
