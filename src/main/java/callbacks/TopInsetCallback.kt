package callbacks

/** Told the top inset (system bars or cutout, whichever is larger) in pixels. */
typealias TopInsetCallback = (Int) -> Unit
