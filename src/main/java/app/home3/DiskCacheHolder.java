/*
 * Creates the disk cache once, on the first get, using double-checked locking on this holder. It
 * tries an image_manager_disk_cache directory under the app cache dir. It falls back to
 * FallbackDiskCache when that directory can't be found or created.
 */
package app.home3;

import app.cache.DiskCache2;
import app.download2.AppContextHolder;
import app.network.FileDiskCache;
import app.tellato.detail2.PanelBridge;
import fallback.FallbackDiskCache;

import java.io.File;

/** 懒加载磁盘缓存：缓存目录不可用时退回 [FallbackDiskCache]。 */
public final class DiskCacheHolder {
    public Object contextHolder;

    /**
     * volatile so that the unsynchronized first check sees a cache fully published by another
     * thread.
     */
    public volatile Object diskCache;

    public DiskCache2 get() {
        File cacheDir;
        File realFile;
        if (diskCache == null) {
            synchronized (this) {
                if (diskCache == null) {
                    // contextHolder must already hold a PanelBridge whose target is an
                    // AppContextHolder; otherwise this cast throws.
                    cacheDir = ((AppContextHolder) ((PanelBridge) contextHolder).target).getAppContext().getCacheDir();
                    if (cacheDir == null) {
                        realFile = null;
                    } else {
                        realFile = new File(cacheDir, "image_manager_disk_cache");
                    }
                    DiskCache2 realImpl;
                    // An existing directory is reused, and mkdirs is tried only when it is
                    // missing. A false result from mkdirs leads to the fallback.
                    if (realFile != null && (realFile.isDirectory() || realFile.mkdirs())) {
                        realImpl = new FileDiskCache(realFile);
                    } else {
                        realImpl = null;
                    }
                    diskCache = realImpl;
                }
                // Checked while still holding the lock, so a null real cache is replaced before
                // any other thread can read it.
                if (diskCache == null) {
                    diskCache = new FallbackDiskCache();
                }
            }
        }
        return (DiskCache2) diskCache;
    }
}
