package app.pool;

/**
 * Pool state of a {@link Poolable}: whether the object currently sits in its pool. FactoryPool
 * sets it on release and clears it on acquire.
 */
public final class MembershipRequirement {
    public volatile boolean inPool;
}
