package app.tellato

import app.playback.error.Attempt

/** Taps and seeks from a recommend-feed card, each reported with the card's adapter position. */
interface RecommendItemCallback {
    fun playItemAt(index: Int)
    /** The card's player is starting. */
    fun onPlayClick(position: Int)
    fun onFullscreenClick(position: Int)
    /** [fraction] is where the progress bar was released, from 0 to 1. */
    fun onProgressSeek(position: Int, fraction: Float)
    fun onLikeClick(position: Int)
    fun onCommentClick(position: Int)
    fun onSourceClick(position: Int)
    fun onFollowClick(position: Int)
    fun onSeriesCardClick(position: Int)
    fun onAllEpisodesClick(position: Int)
    /** A card's playback ended in failure after [attempts]; [detail] says how. */
    fun onFailureChain(attempts: List<Attempt>, detail: String)
}
