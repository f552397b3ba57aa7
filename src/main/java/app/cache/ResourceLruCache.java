package app.cache;

import R.SizeLruCache;

import x.Resource;
import x.ResourceManager;

public final class ResourceLruCache extends SizeLruCache {
    public ResourceManager cacheConfig;

    @Override
    public final int sizeOf(Object item) {
        // A null item still counts as size 1, so no entry is free against the size budget.
        Resource resource = (Resource) item;
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object value) {
        Resource resource = (Resource) value;
        ResourceManager resourceManager = this.cacheConfig;
        // Eviction is reported only when a manager is set and the evicted value is non-null.
        if (resourceManager != null && resource != null) {
            resourceManager.listener.onResourceRemoved(resource, true);
        }
    }

    public ResourceLruCache(long maxSize) {
        super(maxSize);
    }
}
