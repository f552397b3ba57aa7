package videodetail

/**
 * A failed fetch is dropped, and recommended keeps its previous value.
 */
suspend fun VideoDetailPresenter.collectPlaybackFlag(videoId: Long, seq: Int) {
    val shielded = titleInteraction.fetchRecommended(videoId)
    when {
        shielded.isSuccess -> {
            val value = shielded.getOrThrow()
            // Ignore results of an outdated load or while a toggle is in flight.
            if (seq == loadSeq && !recommendBusy) {
                recommended = value
                notifyInteractionState()
            }
        }
    }
}
