@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.common.helpers

import android.content.Context
import android.net.Uri
import android.util.SparseArray
import android.widget.TextView
import android.widget.Toast

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller

import com.byazt.of.qg
import com.byazt.prf.RecyclerView

import java.util.Collections
import java.util.HashSet

import kotlin.jvm.internal.ClassReference

import kotlinx.coroutines.CoroutineScope

object Helpers {

    /**
     * Reads a binary version written as an int count followed by that many ints. Example: the
     * ints 3, 1, 0, 7 give version 1.0.7.
     */
    @JvmStatic
    fun readBinaryVersion(stream: java.io.InputStream): app.version.Version {
        val input = java.io.DataInputStream(stream)
        return app.version.Version(*IntArray(input.readInt()) { input.readInt() })
    }

    /**
     * Throws ClassCastException when the object is not null.
     */
    @JvmStatic
    fun throwIfNotNull(obj: Any?) {
        // A null argument returns normally, so the call only ever fails on a value that is
        // present.
        if (obj != null) throw ClassCastException()
    }

    /**
     * Maps a token type constant to its name.
     */
    @JvmStatic
    fun tokenTypeName(peek: Int): String {
        // Any value outside 1 to 10, including 0 and negatives, yields the four-letter text
        // "null", not a null reference.
        return when (peek) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }

    /**
     * Returns false for types 1 to 3 and true for 4 and 5; throws for any other value.
     */
    @JvmStatic
    fun isStructural(token: Int): Boolean {
        return when (token) {
            1 -> false
            2 -> false
            3 -> false
            4 -> true
            5 -> true
            else -> throw NullPointerException()
        }
    }

    /**
     * Returns (value - offset) * scale + base.
     */
    @JvmStatic
    fun lerp(value: Float, offset: Float, scale: Float, base: Float): Float {
        // Example: lerp(5, 2, 3, 1) = (5 - 2) * 3 + 1 = 10.
        return (value - offset) * scale + base
    }

    /**
     * Maps a value from one range to another.
     */
    @JvmStatic
    fun mapRange(systemUiVisibility: Int, spaceBetweenPartitions: Int, bucketCount: Int, partitionSize: Int): Int {
        // Integer division truncates before the add: (17 - 2) / 4 + 3 = 3 + 3 = 6. A bucketCount
        // of 0 throws ArithmeticException.
        return (systemUiVisibility - spaceBetweenPartitions) / bucketCount + partitionSize
    }

    /**
     * Sets view text and returns the dimension offset value.
     */
    @JvmStatic
    fun applyTextWithDimen(view: TextView, text: String, context: Context, i: Int): Int {
        view.text = text
        // The text is set before the lookup, so it stays set even if i is not a dimension resource
        // and the lookup throws.
        return context.resources.getDimensionPixelOffset(i)
    }

    /**
     * Builds a SparseArray through qg from the given int and class.
     */
    @JvmStatic
    fun <T> createSparseArray(i: Int, cls: Class<T>): SparseArray<*> {
        return qg.n().n(i).n(cls).qg()
    }

    /**
     * Creates a coroutine canceller for the scope and stores it as the composer's remembered value.
     */
    @JvmStatic
    fun rememberCoroutineCanceller(scope: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
        // The same instance the composer now holds is returned, so the caller and the composition
        // share one canceller.
        composer.updateRememberedValue(canceller)
        return canceller
    }

    /**
     * Gets an element from the end of a list using a 1-based index.
     */
    @JvmStatic
    fun <T> getFromEnd(lastIndex: Int, items: List<T>): T {
        // Example: with 5 items, lastIndex 1 gives index 4 (the last item) and lastIndex 2 gives
        // index 3. A lastIndex of 0 or above size throws IndexOutOfBoundsException.
        return items[items.size - lastIndex]
    }

    /**
     * Appends a char to a StringBuilder and returns the result.
     */
    @JvmStatic
    fun appendChar(c: Char, unused: String, builder: StringBuilder): String {
        // The caller's builder is changed in place; the returned string is a snapshot taken after
        // the append.
        builder.append(c)
        return builder.toString()
    }

    /**
     * Builds a string with initial capacity and suffix.
     */
    @JvmStatic
    fun buildWithCapacity(initialCapacity: Int, suffix: String): String {
        // The capacity only presizes the buffer, so the result is just suffix. A negative capacity
        // throws NegativeArraySizeException.
        return StringBuilder(initialCapacity).append(suffix).toString()
    }

    /**
     * Appends a long value and a string, then returns the result.
     */
    @JvmStatic
    fun appendLongAndString(dateIdentifier: Long, dayText: String, builder: StringBuilder): String {
        builder.append(dateIdentifier)
        builder.append(dayText)
        return builder.toString()
    }

    /**
     * Appends view.n() to builder and returns the result.
     */
    @JvmStatic
    fun appendViewName(view: RecyclerView, builder: StringBuilder): String {
        builder.append(view.n())
        return builder.toString()
    }

    /**
     * Concatenates string and int via builder.
     */
    @JvmStatic
    fun concatWithInt(string: String, i: Int): String {
        return StringBuilder(string).append(i).toString()
    }

    /**
     * Concatenates string and uri no separator.
     */
    @JvmStatic
    fun concatUri(string: String, uri: Uri): String {
        return StringBuilder(string).append(uri).toString()
    }

    /**
     * Concatenates class name with string suffix.
     */
    @JvmStatic
    fun prefixWithClassName(string: String, record: Number): String {
        // Uses the runtime class, so an Int argument gives "java.lang.Integer" followed by string.
        return record.javaClass.name + string
    }

    /**
     * Concatenates three strings via builder.
     */
    @JvmStatic
    fun concatStrings3(string: String, string2: String, string3: String): String {
        return StringBuilder(string).append(string2).append(string3).toString()
    }

    /**
     * Appends int, char to StringBuilder, returns string.
     */
    @JvmStatic
    fun appendIntChar(builder: StringBuilder, value: Int, separator: Char): String {
        builder.append(value).append(separator)
        return builder.toString()
    }

    /**
     * Appends int, string to StringBuilder, returns string.
     */
    @JvmStatic
    fun appendIntString(builder: StringBuilder, value: Int, string: String): String {
        builder.append(value)
        builder.append(string)
        return builder.toString()
    }

    /**
     * Appends two strings to StringBuilder, returns string.
     */
    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, string: String, string2: String): String {
        builder.append(string).append(string2)
        return builder.toString()
    }

    /**
     * Appends boolean, string to StringBuilder, returns string.
     */
    @JvmStatic
    fun appendBoolString(builder: StringBuilder, value: Boolean, string: String): String {
        builder.append(value).append(string)
        return builder.toString()
    }

    /**
     * Appends the lookup result for the class, returns string.
     */
    @JvmStatic
    fun appendLookup(lookup: ClassReference.Companion, key: Class<*>, builder: StringBuilder): String {
        builder.append(lookup.getClassSimpleName(key))
        return builder.toString()
    }

    /**
     * Builds int with prefix and suffix.
     */
    @JvmStatic
    fun buildIntStrings(midIdentifier: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(midIdentifier).append(suffix)
    }

    /**
     * Returns a new StringBuilder that starts with suffixChars.
     */
    @JvmStatic
    fun buildChecked(length: CharSequence, prefixChars: String, block: Function2<Any, Any, Any>, postfixChars: String, suffixChars: CharSequence): StringBuilder {
        return StringBuilder().append(suffixChars)
    }

    /**
     * Builds three strings into StringBuilder.
     */
    @JvmStatic
    fun builderOfThree(string1: String, string2: String, string3: String): StringBuilder {
        return StringBuilder(string1).append(string2).append(string3)
    }

    /**
     * Creates synchronized mutable set.
     */
    @JvmStatic
    fun newSyncSet(): MutableSet<Any?> {
        // Single calls lock on the set itself. Iterating still needs synchronized(set) around the
        // whole loop.
        return Collections.synchronizedSet(HashSet<Any?>())
    }

    /**
     * Invokes function with sum of two ints.
     */
    @JvmStatic
    fun invokeSum(a: Int, b: Int, callback: (Int) -> Unit) {
        // The sum wraps on overflow: Int.MAX_VALUE + 1 reaches the callback as Int.MIN_VALUE.
        callback(a + b)
    }

    /**
     * Sets duration and gravity on a toast and shows it.
     */
    @JvmStatic
    fun showToast(toast: Toast, duration: Int, gravity: Int, x: Int, y: Int) {
        // Duration and gravity are set before show() so that this display uses them.
        toast.duration = duration
        toast.setGravity(gravity, x, y)
        toast.show()
    }
}
