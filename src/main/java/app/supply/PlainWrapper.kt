package app.supply

/**
 * Asks [delegate] once, on the first [get], and returns that value from then on. Safe to read
 * from several threads; the delegate is dropped once its value is kept.
 */
class PlainWrapper(delegate: Wrapped) : Wrapped {
    @Volatile
    private var delegate: Wrapped? = delegate

    @Volatile
    private var initialized = false
    private var value: Any? = null

    override fun get(): Any? {
        if (!initialized) {
            synchronized(this) {
                if (!initialized) {
                    val t = delegate!!.get()
                    value = t
                    initialized = true
                    delegate = null
                    return t
                }
            }
        }
        return value
    }

}
