package app.queue

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The overlay queue that update, notice, deep-link and recall popups go through. */
class TaskQueueTest {
    private val shown = mutableListOf<String>()
    private val finishers = mutableMapOf<String, () -> Unit>()

    private fun popup(type: UpdateType, name: String) = CarouselSelection(type) { done: () -> Unit ->
        shown += name
        finishers[name] = done
    }

    @Test
    fun showsOnePopupAtATimeInPriorityOrder() {
        val queue = TaskQueue()
        queue.enqueue(popup(UpdateType.IMPORTANT_NOTICE, "notice"))
        queue.enqueue(popup(UpdateType.FORCE_UPDATE, "force"))
        // Nothing runs until the queue is made active.
        assertEquals(emptyList<String>(), shown)
        queue.active = true
        queue.startNext()
        assertEquals(listOf("force"), shown)
        // A second completion of the same popup does not advance the queue twice.
        finishers.getValue("force")()
        finishers.getValue("force")()
        assertEquals(listOf("force", "notice"), shown)
        finishers.getValue("notice")()
        assertNull(queue.current)
    }

    @Test
    fun aNewerPopupOfTheSameKindReplacesTheQueuedOne() {
        val queue = TaskQueue()
        queue.enqueue(popup(UpdateType.NORMAL_UPDATE, "old"))
        queue.enqueue(popup(UpdateType.NORMAL_UPDATE, "new"))
        queue.enqueue(popup(UpdateType.ROOM_INVITE_RECALL, "recall"))
        queue.active = true
        queue.startNext()
        finishers.getValue("new")()
        assertEquals(listOf("new", "recall"), shown)
    }
}
