package app.filters

import master.flame.danmaku.danmaku.model.BaseDanmaku

/**
 * Danmaku filter of the danmaku re-layout; [kind] is its slot in the R8 lambda group, and kind 1,
 * the only one built, matches danmakus whose time plus duration is at or before [now].
 */
class InternalSpecial(private val now: Long, private val kind: Int) : (BaseDanmaku) -> Boolean {
    override fun invoke(danmaku: BaseDanmaku): Boolean = danmaku.time + danmaku.duration.value <= now
}
