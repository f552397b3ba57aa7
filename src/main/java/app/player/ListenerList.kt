/*
 * Holds listeners in an array that is replaced, never modified, on each change, and a listener
 * already present by reference is not added again.
 */
package app.player

/**
 * 监听器列表：以数组保存，按引用去重，增删时替换为新数组
 */
class ListenerList {
    private var listeners: Array<Any?> = EMPTY_ARRAY

    fun addListener(listener: () -> Unit) {
        for (lx in this.listeners) {
            if (lx === listener) return
        }
        // Inside also, this.listeners is still the old array, so its size indexes the one slot
        // that copyOf added.
        this.listeners = this.listeners.copyOf(this.listeners.size + 1).also { it[this.listeners.size] = listener }
    }

    fun removeListener(listener: () -> Unit) {
        var index = -1
        for (i in listeners.indices) {
            if (listeners[i] === listener) {
                index = i
                break
            }
        }
        if (index < 0) return
        // Removing the last listener falls back to the shared empty array.
        listeners = if (listeners.size == 1) {
            EMPTY_ARRAY
        } else {
            buildList {
                for ((i, l) in listeners.withIndex()) {
                    if (i != index) add(l)
                }
            }.toTypedArray()
        }
    }

    companion object {
        private val EMPTY_ARRAY = emptyArray<Any?>()
    }
}
