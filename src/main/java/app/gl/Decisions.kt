package app.gl

import outcome.Booleans

/** FrameScheduler.next's result when the queue holds no frame to show or wait for. */
object Decisions : Booleans()
