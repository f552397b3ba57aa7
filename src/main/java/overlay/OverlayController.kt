package overlay

/** Holds the state its overlay currently shows, as the state flow last emitted it. */
class OverlayController {
    var state: OverlayState? = null
}

/** One state of an overlay, as its flow emits it. */
open class OverlayState
