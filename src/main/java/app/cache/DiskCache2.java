/*
 * Disk cache contract: find the File stored for a Glide Key, or write an entry for a key through a
 * DiskCache.Writer.
 */
package app.cache;

import java.io.File;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

public interface DiskCache2 {

    File getFile(Key key);

    void write(Key key, DiskCache.Writer writer);
}
