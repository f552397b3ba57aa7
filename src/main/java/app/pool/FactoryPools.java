package app.pool;

import app.frames.FramePool;

import androidx.core.util.Pools;

public abstract class FactoryPools {
    public static final FramePool defaultResetter = new FramePool(11);

    public static FactoryPool create(int i, PoolFactory factory) {
        // i is the pool's maximum size. SynchronizedPool rejects a value of zero or less.
        return new FactoryPool(new Pools.SynchronizedPool(i), factory, defaultResetter);
    }
}
