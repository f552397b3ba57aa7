package app.options

/**
 * The callbacks of the player's more-options sheet; [onSelect] takes a picked playback speed and
 * answers whether it was applied, [panel] takes the danmaku switch, [onClosed] runs when the sheet
 * has closed and [handOff] hands the card's fit on to a sheet opened from it. Arguments are positional.
 */
class OptionCallbacks(
    val onSelect: (Float) -> Any?,
    val panel: (Any) -> Unit,
    quality: () -> Any?,
    danmakuSettings: () -> Any?,
    download: () -> Any?,
    cast: () -> Any?,
    sleep: () -> Any?,
    val onClosed: () -> Any?,
    val handOff: () -> Any?,
    pip: (() -> Any?)?,
    kernel: () -> Any?,
) {
    val onQuality: () -> Unit = { quality() }
    val onDanmakuSettings: () -> Unit = { danmakuSettings() }
    val onDownload: () -> Unit = { download() }
    val onCast: () -> Unit = { cast() }
    val onSleep: () -> Unit = { sleep() }
    val onPip: (() -> Unit)? = pip?.let { action -> { action() } }
    val onKernel: () -> Unit = { kernel() }
}
