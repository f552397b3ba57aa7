package app.player.skip

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig

/** Editable skip config for the dialog, starting from the stored config (or empty). */
class SkipConfigEditor(initial: SkipIntroOutroConfig?) {
    var config: SkipIntroOutroConfig = initial ?: SkipIntroOutroConfig.EMPTY
    var editMode: SkipSegmentType = SkipSegmentType.INTRO

    /** The stored config has no switch of its own: a segment is on while it has a positive time. */
    val introEnabled: Boolean get() = config.introSeconds > 0
    val outroEnabled: Boolean get() = config.outroSeconds > 0

    /** Null until the dialog first sets it. */
    var autoSkipEnabled: Boolean? = null

    // The last positive times, so switching a segment back on restores it.
    private var lastIntroSeconds = config.introSeconds
    private var lastOutroSeconds = config.outroSeconds

    fun switchIntro(on: Boolean) {
        if (config.introSeconds > 0) lastIntroSeconds = config.introSeconds
        config = config.copy(introSeconds = if (on) lastIntroSeconds else 0)
    }

    fun switchOutro(on: Boolean) {
        if (config.outroSeconds > 0) lastOutroSeconds = config.outroSeconds
        config = config.copy(outroSeconds = if (on) lastOutroSeconds else 0)
    }

    fun switchAutoSkip(on: Boolean) {
        autoSkipEnabled = on
    }

    fun updateTime(minutes: Int, seconds: Int) {
        val safeMinutes = if (minutes < 0) 0 else minutes
        val safeSeconds = if (seconds < 0) 0 else seconds
        // Negative parts clamp to 0, and seconds may exceed 59, so 1 min 75 s gives 135.
        val totalSeconds = safeMinutes * 60 + safeSeconds
        // Only the segment currently being edited changes.
        config = when (editMode) {
            SkipSegmentType.INTRO -> config.copy(introSeconds = totalSeconds)
            SkipSegmentType.OUTRO -> config.copy(outroSeconds = totalSeconds)
        }
    }
}
