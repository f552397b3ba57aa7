package videodetail

/**
 * What a manual reload of the detail player resets (DetailStateSupplier's last kind): [player]
 * stops the playback under [playerKey], [focusPausedPlayer] holds the players paused for audio
 * focus, [fallbackCount] counts the kernel fallbacks tried.
 */
class PlaybackRecovery(val player: (Any?) -> Any?, val playerKey: Any?) {
    val focusPausedPlayer = mutableSetOf<Any>()
    var fallbackCount = 0
}
