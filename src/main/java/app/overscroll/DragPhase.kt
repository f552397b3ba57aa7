package app.overscroll

/**
 * The phase of an edge pull that OverscrollTracker.state holds: one of the ScrollState singletons
 * (compared by identity) or a DraggingState carrying the pull progress.
 */
abstract class DragPhase
