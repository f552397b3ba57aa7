package app.review.ui2

/** A row of the review's reply list: a [Reply], or one of the three single state rows below. */
sealed interface PlaylistEvent

/** The replies are loading. */
data object BannerPreviewHost : PlaylistEvent

/** The review has no replies. */
data object DanmakuLevels : PlaylistEvent

/** Loading the replies failed; the row offers a retry. */
data object KernelToggleAction : PlaylistEvent
