package app.source

import app.queue.TaskQueue
import app.repository.TaskCenterRepository
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryPageData
import javax.inject.Inject

/**
 * Task center controller held as a singleton: the task center primes its task progress here
 * before it loads the page.
 */
class TaskProgressProvider @Inject constructor(
    private val repository: TaskCenterRepository,
    val overlayScheduler: TaskQueue,
) {
    /** Fetches the current task status, so the page loaded next shows up-to-date progress. */
    suspend fun prime(): Result<HistoryPageData> = repository.fetchTaskStatus()
}
