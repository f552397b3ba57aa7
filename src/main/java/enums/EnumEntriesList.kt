/*
 * Wraps an enum's entries array as a read-only serializable List, using each constant's ordinal as
 * its index so lookups need no scan.
 */
package enums

import java.io.Serializable
import kotlin.collections.AbstractList

public class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), BasicPreference<E>, Serializable {
    override val size: Int get() = entries.size

    public override fun contains(element: E): Boolean {
        val ordinal = element.ordinal
        // getOrNull gives null past the end, so an out-of-range ordinal returns false instead of
        // throwing.
        return entries.getOrNull(ordinal) === element
    }

    public override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    public override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    /**
     * Enum constants are unique, so the first and last index are the same.
     */
    public override fun lastIndexOf(element: E): Int = indexOf(element)
}
