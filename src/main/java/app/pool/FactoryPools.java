package app.pool;

import androidx.core.util.Pools;

public abstract class FactoryPools {
    // Pooled objects that need no clearing go back into the pool as they are.
    public static final Resetter defaultResetter = obj -> { };

    public static FactoryPool create(int i, PoolFactory factory) {
        // i is the pool's maximum size. SynchronizedPool rejects a value of zero or less.
        return new FactoryPool(new Pools.SynchronizedPool(i), factory, defaultResetter);
    }
}
