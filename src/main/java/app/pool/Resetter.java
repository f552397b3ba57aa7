/*
 * FactoryPool calls this on each released object before handing it to the pool.
 */
package app.pool;

public interface Resetter {
    void reset(Object obj);
}
