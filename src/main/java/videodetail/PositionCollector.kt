package videodetail

/**
 * A failed fetch is dropped. On success, the follow flag and count are always updated together.
 */
suspend fun VideoDetailPresenter.collectPosition(videoId: Long, seq: Int) {
    val shielded = titleInteraction.fetchFollowState(videoId)
    when {
        shielded.isSuccess -> {
            val result = shielded.getOrThrow()
            // Ignore results of an outdated load or while a toggle is in flight.
            if (seq == loadSeq && !followBusy) {
                followed = result.isOn
                followCount = result.count
                notifyInteractionState()
            }
        }
    }
}
