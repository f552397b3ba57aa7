package fallback;

import java.io.File;

import app.cache.DiskCache2;
import app.options.CacheKey;
import m7.LeftPanel;

/**
 * Disk cache used when no cache directory can be made: it holds nothing, so every lookup misses
 * and every write is dropped.
 */
public final class FallbackDiskCache implements DiskCache2 {
    @Override
    public File getFile(CacheKey key) {
        return null;
    }

    @Override
    public void write(CacheKey key, LeftPanel writer) {
    }
}
