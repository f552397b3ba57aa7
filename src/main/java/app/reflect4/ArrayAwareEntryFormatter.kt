/*
 * Formats a map entry as "key=value" for joinToString-style use, printing arrays by their elements
 * rather than their identity string.
 */
package app.reflect4

internal object ArrayAwareEntryFormatter : (Map.Entry<String, Any>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, Any>): CharSequence {
        val key: String = entry.key
        val value: Any = entry.value
        // For example, an IntArray of 1 and 2 becomes "[1, 2]". Array<*> uses the shallow
        // contentToString, so nested arrays inside it still print via toString.
        val stringValue: String =
            when (value) {
                is CharArray -> value.contentToString()
                is ByteArray -> value.contentToString()
                is ShortArray -> value.contentToString()
                is IntArray -> value.contentToString()
                is LongArray -> value.contentToString()
                is FloatArray -> value.contentToString()
                is DoubleArray -> value.contentToString()
                is BooleanArray -> value.contentToString()
                is Array<*> -> value.contentToString()
                else -> value.toString()
            }
        return "$key=$stringValue"
    }
}
