/*
 * Exposes the state object whose inPool flag FactoryPool sets and clears.
 */
package app.pool;

public interface Poolable {
    MembershipRequirement getPoolState();
}
