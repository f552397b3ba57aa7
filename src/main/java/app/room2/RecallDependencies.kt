/*
 * Injected pair holding the repository and task queue that RecallPreviewLoader needs.
 */
package app.room2

import app.queue.TaskQueue
import app.repository.ApiRepository
import javax.inject.Inject

class RecallDependencies @Inject constructor(
    val previewRepository: ApiRepository,
    val overlayScheduler: TaskQueue,
)
