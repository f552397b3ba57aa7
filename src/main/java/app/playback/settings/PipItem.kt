/*
 * Keys a picture-in-picture settings row by its trigger flag.
 */
package app.playback.settings

/** Auto-PiP trigger flags. */
data class PipItem(
    val pip: PipKeyItem,
) : PlaybackSettingKey {
    override fun toString() = "Pip(pip=$pip)"
}
