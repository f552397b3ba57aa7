/*
 * Checks IntArrayView over indexes 1 until 5 of a six-int array whose two ends hold 7, so a value
 * present in the array must still not be found through the view.
 */
package app.primitives

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A list view over part of an int array: searches stay inside the view and writes reach the array. */
class IntArrayViewTest {
    private val array = intArrayOf(7, 1, 2, 3, 2, 7)
    private val view = IntArrayView(array, 1, 5)

    @Test
    fun searchesOnlyInsideTheViewAndAnswerViewIndexes() {
        assertFalse(view.contains(7))
        // An argument that is not an Int is simply reported as not contained.
        assertFalse(view.contains("2"))
        // Indexes count from the start of the view: the 2s at array indexes 2 and 4 become view
        // indexes 1 and 3.
        assertEquals(1, view.indexOf(2))
        assertEquals(3, view.lastIndexOf(2))
        assertEquals(-1, view.indexOf(7))
    }

    @Test
    fun equalsAndHashesLikeAListOfTheSameIntegers() {
        assertEquals(listOf(1, 2, 3, 2), view)
        // Equality goes by contents, so a view over a different array holding the same ints is
        // equal.
        assertEquals(IntArrayView(intArrayOf(0, 1, 2, 3, 2), 1, 5), view)
        assertEquals(listOf(1, 2, 3, 2).hashCode(), view.hashCode())
        assertEquals("[2, 3]", view.subList(1, 3).toString())
        assertTrue(view.subList(2, 2).isEmpty())
    }

    @Test
    fun setWritesThroughToTheSharedArray() {
        assertEquals(3, view.set(2, 9))
        assertEquals(9, array[3])
    }
}
