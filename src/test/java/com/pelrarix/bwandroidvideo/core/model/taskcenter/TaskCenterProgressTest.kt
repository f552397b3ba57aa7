/*
 * Checks the derived progress values of EventPageData, DailyTaskItem, TaskIconContent and
 * TaskUserProfile, through helpers that fill every unrelated field with empty values.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The progress bars and hints of the task center: event stages, daily tasks and the level card. */
class TaskCenterProgressTest {
    private fun event(watched: Int, vararg stages: Pair<Int, String>) = EventPageData("", "", "", "", 0L, watched,
        stages.map { EventStage(it.first, it.second, EventStageState.LOCK) }, emptyList(), emptyList(), 0, emptyList())

    @Test
    fun eventHintNamesTheNextStageAndProgressRunsToTheLastOne() {
        val e = event(50, 30 to "a", 60 to "b", 200 to "c")
        // 50 watched lies between 30 and 60, so the hint is the 10 left to reach stage b.
        assertEquals(10 to "b", e.nextStageHint)
        // Progress runs to the last stage's threshold: 50 / 200 = 0.25.
        assertEquals(0.25f, e.stageProgress, 0f)
        // No hint once the last threshold is reached.
        assertNull(event(200, 30 to "a", 200 to "c").nextStageHint)
        assertEquals(1f, event(300, 30 to "a").stageProgress, 0f)
        assertEquals(0.5f, event(120).stageProgress, 0f)
    }

    @Test
    fun dailyIconsAndLevelProgressAreResolvedClampedAndSafeWithoutATotal() {
        fun task(progress: Int, total: Int, source: String = "") = DailyTaskItem("t", TaskIconContent.parse("/i.png", "https://o.example/"), "", "",
            progress, total, "", 0, "", DailyTaskState.entries.first(), source)
        // progress / total, clamped to 1, and 0 when total is 0 instead of dividing by zero.
        assertEquals(listOf(0.5f, 1f, 0f), listOf(task(1, 2), task(5, 2), task(3, 0)).map { it.progressPercent })
        assertEquals(true, task(0, 1, "reward_ad_count_today").isRewardAdTask)
        // A path that starts with / is joined to the base URL, while a single character becomes a
        // Text icon.
        assertEquals(TaskIconContent.Image("https://o.example/i.png"), task(0, 1).icon)
        assertEquals(TaskIconContent.Text("签"), TaskIconContent.parse("签", "https://o.example/"))

        val level = TaskUserProfile("n", "", "N", 3, 120, 100)
        // 120 exp against 100 needed clamps to full progress with 0 to go. With zero needed,
        // progress is 0.
        assertEquals(1f to 0, level.expProgress to level.expToNext)
        assertEquals(0f to 0, level.copy(exp = 0, nextLevelExp = 0).let { it.expProgress to it.expToNext })
    }
}
