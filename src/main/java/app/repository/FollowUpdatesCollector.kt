/*
 * Copies each value collected from a SpeedFlow built on userIds into currentUserId.
 */
package app.repository

import app.preferences.SpeedFlow

/** 订阅 userIds 的变化并交给收集器处理：每个值成为 currentUserId。 */
suspend fun RewardPoller.followUpdatesCollector() {
    // The cast throws if a collected value is neither null nor a Long.
    SpeedFlow(userIds, CacheErrorHandler(this, null), 9).collect { currentUserId = it as Long? }
}
