package cache

import app.episode.CachedTicket

/**
 * Access-ordered map whose key and value types and size limit depend on [mode].
 * Lookups with a key or value of any other type find nothing.
 */
class LruCacheMap : LinkedHashMap<Any, Any?> {

    /** Selects the key and value types and the eviction limit of this map. */
    val mode: Int

    constructor() : super() {
        // The no-arg form uses mode 3 and LinkedHashMap's insertion order, so eviction drops the
        // oldest insert rather than the least recently read.
        mode = 3
    }

    constructor(initialCapacity: Int, mode: Int, loadFactor: Float, accessOrder: Boolean) : super(initialCapacity, loadFactor, accessOrder) {
        this.mode = mode
    }

    override fun containsKey(key: Any): Boolean {
        return when (mode) {
            // Modes 0 and 1 key by Long, other modes by String; a key of the wrong type is
            // reported absent.
            0, 1 -> key is Long && super.containsKey(key)
            else -> key is String && super.containsKey(key)
        }
    }

    override fun containsValue(value: Any?): Boolean {
        return when (mode) {
            0 -> value is TimedValue && super.containsValue(value)
            1 -> value is HashMap<*, *> && super.containsValue(value)
            2 -> value is CachedTicket && super.containsValue(value)
            else -> value is String && super.containsValue(value)
        }
    }

    override fun get(key: Any): Any? {
        return when (mode) {
            0, 1 -> if (key is Long) super.get(key) else null
            else -> if (key is String) super.get(key) else null
        }
    }

    override fun getOrDefault(key: Any, defaultValue: Any?): Any? {
        return when (mode) {
            0, 1 -> if (key is Long) super.getOrDefault(key, defaultValue) else defaultValue
            else -> if (key is String) super.getOrDefault(key, defaultValue) else defaultValue
        }
    }

    override fun remove(key: Any): Any? {
        return when (mode) {
            0, 1 -> if (key is Long) super.remove(key) else null
            else -> if (key is String) super.remove(key) else null
        }
    }

    /**
     * Runs after each insert; returning true drops the eldest entry. Modes 0 and 1 keep at most 2
     * entries, mode 2 keeps 64, others 200, whatever the initial capacity.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any, Any?>): Boolean {
        return when (mode) {
            0, 1 -> size > 2
            2 -> size > 64
            else -> size > 200
        }
    }

    override fun remove(key: Any, value: Any?): Boolean {
        return when (mode) {
            0 -> key is Long && value is TimedValue && super.remove(key, value)
            1 -> key is Long && value is HashMap<*, *> && super.remove(key, value)
            2 -> key is String && value is CachedTicket && super.remove(key, value)
            else -> key is String && value is String && super.remove(key, value)
        }
    }
}
