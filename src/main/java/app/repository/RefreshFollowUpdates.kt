package app.repository

/** 强制重拉 ids。 */
suspend fun RewardPoller.refreshFollowUpdates() {
    // Refetches even when ids are already held.
    fetchIds()
}
