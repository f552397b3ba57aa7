/*
 * An LRU cache of Glide Resources weighted by each resource's own size, which reports evicted
 * resources to the ResourceRemovedListener held in cacheConfig.
 */
package app.cache;

import R.SizeLruCache;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache.ResourceRemovedListener;

public final class ResourceLruCache extends SizeLruCache {
    public ResourceRemovedListener cacheConfig;

    @Override
    public final int sizeOf(Object item) {
        Resource resource = (Resource) item;
        // A null entry is given weight 1 instead of calling getSize on it.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object value) {
        Resource resource = (Resource) value;
        ResourceRemovedListener resourceManager = this.cacheConfig;
        // Eviction is silent when no listener is set or the evicted value is null.
        if (resourceManager != null && resource != null) {
            resourceManager.onResourceRemoved(resource);
        }
    }

    public ResourceLruCache(long maxSize) {
        super(maxSize);
    }
}
