/*
 * Applies the boolean given at construction as an update chosen by mode: modes 0 and 1 each
 * replace one field of a HomeSectionUiState, and any other mode records a fallback outcome in a
 * list of playback error records.
 */
package app.home2

import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord

internal class PlaybackRecordMapper(
    private val flag: Boolean,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val state = p1 as HomeSectionUiState
                return HomeSectionUiState(state.dailyUpdateTabIsToday, flag)
            }
            1 -> {
                val state = p1 as HomeSectionUiState
                return HomeSectionUiState(flag, state.tagCloudExpanded)
            }
            else -> {
                val records = p1 as List<PlaybackErrorRecord>
                val index = records.indexOfFirst {
                    PlaybackErrorRecord.isAutoKernel(it.outcome) && it.fallbackResult == null
                }
                // Only the first auto-kernel record without a fallback result is updated, in a new
                // list; with none, the input list is returned as is.
                if (index < 0) return records
                val next = if (flag) "ok" else "fail"
                return records.toMutableList().also { updated ->
                    updated[index] = updated[index].copy(fallbackResult = next)
                }
            }
        }
    }
}
