package app.cast

/** The cast package's name for the renderer command callback. */
typealias CastResultCallback = app.cast.control.CastResultCallback
