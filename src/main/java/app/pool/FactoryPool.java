/*
 * Wraps a synchronized pool so that acquire falls back to the factory when the pool is empty, and
 * release resets an object before storing it. Poolable objects have their inPool flag cleared on
 * acquire and set on release.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool implements Pools.Pool {
    public final PoolFactory factory;
    public final Pools.SynchronizedPool pool;
    public final Resetter resetter;

    public FactoryPool(Pools.SynchronizedPool pool, PoolFactory factory, Resetter resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override
    public final Object acquire() {
        Object acquire = this.pool.acquire();
        if (acquire == null) {
            acquire = this.factory.create();
            // 2 is the value of Log.VERBOSE.
            if (Log.isLoggable("FactoryPools", 2)) {
                acquire.getClass().toString();
            }
        }
        if (acquire instanceof Poolable) {
            ((Poolable) acquire).getPoolState().inPool = false;
        }
        return acquire;
    }

    @Override
    public final boolean release(Object obj) {
        if (obj instanceof Poolable) {
            ((Poolable) obj).getPoolState().inPool = true;
        }
        this.resetter.reset(obj);
        // The underlying pool returns false when it is full; by then the object has already been
        // flagged and reset.
        return this.pool.release(obj);
    }
}
