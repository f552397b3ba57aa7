/*
 * One function object whose branch is picked by currentPositionMs: 0 removes the episodeId key
 * from a map, 1 tests a SpecialDanmaku, 2 matches a TimedFlag's timeoutMs, and any other value
 * tests a TellaToItem's seriesId.
 */
package app.player.skip

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import master.flame.danmaku.danmaku.model.SpecialDanmaku
import media.hls.TimedFlag

/** Shared function body; currentPositionMs selects which one runs. */
internal class FilterLambda(private val episodeId: Long, private val currentPositionMs: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (currentPositionMs) {
            0 -> {
                val map = p1 as MutableMap<String, *>
                map.remove(episodeId.toString())
                Unit
            }
            1 -> {
                val danmaku = p1 as SpecialDanmaku
                // A zero or negative duration is always true; with episodeId 10000, time 4000 and
                // duration 5000, 10000 - 4000 = 6000 >= 5000 gives true.
                danmaku.translationDuration <= 0L || episodeId - danmaku.time >= danmaku.translationDuration
            }
            2 -> {
                val flag = p1 as TimedFlag
                flag.timeoutMs == episodeId
            }
            else -> {
                val item = p1 as TellaToItem
                item.seriesId != episodeId
            }
        }
    }
}
