package app.tellato.detail2

/**
 * Seek-drag listener of the detail progress view. The view casts it to the one implementation,
 * SeekOverlayController, and calls that directly, so the interface declares no members.
 */
interface SeekListener
