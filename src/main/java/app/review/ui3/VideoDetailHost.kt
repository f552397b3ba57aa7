package app.review.ui3

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState

/** What the review panel needs from the video detail screen that opens it. */
interface VideoDetailHost {
    /** The screen's review presenter; the panel casts it to its presenter type. */
    val host: Any

    /** Passes the panel's rating state back to the detail screen. */
    fun onRatingSync(state: VideoRatingState)

    /** Asks the screen to start the login flow. */
    fun requestLogin()

    /** Records the user's star rating (1-5); [onSuccess] runs once the server accepts it. */
    fun onRecordRating(rating: Int, onSuccess: () -> Unit)
}
