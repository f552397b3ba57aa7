package app.player.skip

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig

/** Editable skip config for the dialog, starting from the stored config (or empty). */
class SkipConfigEditor(initial: SkipIntroOutroConfig?) {
    var config: SkipIntroOutroConfig = initial ?: SkipIntroOutroConfig.EMPTY
    var editMode: SkipSegmentType = SkipSegmentType.INTRO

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
