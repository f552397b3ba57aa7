package app.supply

import java.io.Serializable

/**
 * Like [PlainWrapper], for a serializable delegate: asks it once, on the first [get], keeps the
 * value, and can itself be serialized (the kept value is not).
 */
class SerializableWrapper(private val delegate: Wrapped) : Wrapped, Serializable {
    @Volatile
    @Transient
    private var initialized = false

    @Transient
    private var value: Any? = null

    override fun get(): Any? {
        if (!initialized) {
            synchronized(this) {
                if (!initialized) {
                    val t = delegate.get()
                    value = t
                    initialized = true
                    return t
                }
            }
        }
        return value
    }

    private companion object {
        private const val serialVersionUID = 0L
    }
}
