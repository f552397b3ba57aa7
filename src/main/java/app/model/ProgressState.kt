package app.model

/**
 * What a row of My Collection shows under its title: watch progress, or when a reserved title
 * comes out.
 */
interface ProgressState

/** Not watched yet. */
object NoProgress : ProgressState

/** Watched up to percent of the episode named episodeName (null when it has no name). */
data class WatchedProgress(
    val episodeName: String?,
    val percent: Int,
) : ProgressState

/** Watched to the end. */
object Completed : ProgressState

/** Not available to the user. */
object Locked : ProgressState

/** A reserved title that is out. */
object Released : ProgressState

/** A reserved title that comes out within a day. */
object ReleasingWithinDay : ProgressState
