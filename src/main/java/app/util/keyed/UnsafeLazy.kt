package app.util.keyed

/** A lazy value for single-thread use: no locking around [initializer]. */
fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
