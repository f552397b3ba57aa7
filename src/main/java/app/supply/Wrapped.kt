package app.supply

/** A source of one value, read with [get]. */
fun interface Wrapped {
    fun get(): Any?
}
