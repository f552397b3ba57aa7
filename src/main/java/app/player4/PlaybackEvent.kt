/*
 * An immutable record of one startup-stage event for a feed position, with a shorter toString
 * label.
 */
package app.player4

data class PlaybackEvent(
    val position: Int,
    val stage: StartupStage,
    val kernel: String?,
    val durationMs: Long,
    val prerendered: Boolean
) {
    override fun toString(): String =
        "Event(position=$position, stage=$stage, kernel=$kernel, durationMs=$durationMs, prerendered=$prerendered)"
}
