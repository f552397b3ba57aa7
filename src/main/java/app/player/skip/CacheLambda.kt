package app.player.skip

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig

/** Shared function body; currentPositionMillis selects which one runs. */
internal class CacheLambda(
    private val currentPositionMillis: Int,
    private val collectionId: Long,
    private val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (currentPositionMillis) {
            0 -> {
                val map = p1 as MutableMap<String, SkipIntroOutroConfig>
                // Replaces any config already stored under collectionId's string key. A payload of
                // another type throws ClassCastException.
                map[collectionId.toString()] = payload as SkipIntroOutroConfig
                Unit
            }
            else -> {
                // True when the entry's value lies at least 300000 ms before collectionId.
                val entry = p1 as Map.Entry<*, *>
                val stored = (entry.value as Number).toLong()
                // For example, collectionId 1000000 with stored 700000 gives true, while stored
                // 700001 gives false.
                collectionId - stored >= 300000L
            }
        }
    }
}
