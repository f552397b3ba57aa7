/*
 * Reads the first value of the poller's userIds flow and returns null if that read throws.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FetchCountLambda(
    private val repository: RewardPoller,
) {
    suspend fun invoke(scope: CoroutineScope): Long? =
        runCatching { repository.userIds.first() as Long? }.getOrNull()
}
