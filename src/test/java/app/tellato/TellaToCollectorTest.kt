package app.tellato

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import playback.CategoryTracker
import state.StateCategory
import state.StateSource
import state.StateUpdate

class TellaToCollectorTest {

    private val playing = object : StateCategory {}
    private val paused = object : StateCategory {}

    @Test
    fun callbackFiresOnlyWhenTheCategoryChangesWithinOneCollection() = runBlocking {
        val tracker = CategoryTracker()
        tracker.lastCategory = playing
        CategoryTracker.cachedEntries["frame"] = 1
        var changes = 0
        val source = StateSource {
            flowOf(StateUpdate("play"), StateUpdate("play"), StateUpdate("pause"), StateUpdate("pause"))
        }
        collectFlowCoroutine(source, { raw -> if (raw == "play") playing else paused }, tracker) { changes++ }
            .invoke(this)
        // Only the play -> pause step counts; the first update of a collection never does.
        assertEquals(1, changes)
        assertSame(paused, tracker.lastCategory)
        // The tracker saw playing change to paused, so the shared cache was cleared.
        assertTrue(CategoryTracker.cachedEntries.isEmpty())
    }
}
