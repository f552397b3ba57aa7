package app.pool

/** Makes a new object for a [FactoryPool] when the pool has none to hand out. */
interface PoolFactory {
    fun create(): Any
}
