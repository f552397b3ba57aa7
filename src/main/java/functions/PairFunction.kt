package functions

/** Combines a key with a collection of items into one result. */
fun interface PairFunction {
    fun combine(key: Any?, items: Any?): Any?
}
