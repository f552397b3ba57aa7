package playerview

import playnext.PlayNextCallback

/** The callbacks of a player sheet; [onPlayNextFailed] runs when the sheet is dismissed. */
class PlayerBinding(val onPlayNextFailed: PlayNextCallback)
