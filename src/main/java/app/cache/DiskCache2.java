package app.cache;

import java.io.File;

import app.options.CacheKey;
import m7.LeftPanel;

/**
 * Disk store keyed by CacheKey: it looks up an entry's file or writes a new entry.
 */
public interface DiskCache2 {

    File getFile(CacheKey key);

    void write(CacheKey key, LeftPanel writer);
}
