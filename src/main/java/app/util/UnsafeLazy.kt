package app.util

/** A lazy value without synchronization, for values first read on one thread. */
fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
