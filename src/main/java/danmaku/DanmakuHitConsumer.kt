package danmaku

import kotlin.jvm.internal.Ref
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.IDanmakus

/**
 * Finds the visible danmaku under a touch at ([x], [y]): the first one whose drawn bounds hold
 * the point goes into [found], and the walk stops there.
 */
class DanmakuHitConsumer(
    private val x: Float,
    private val y: Float,
    private val found: Ref.ObjectRef<BaseDanmaku?>,
) : IDanmakus.DefaultConsumer<BaseDanmaku>() {
    override fun accept(t: BaseDanmaku): Int {
        if (x >= t.left && x <= t.right && y >= t.top && y <= t.bottom) {
            found.element = t
            return IDanmakus.ACTION_BREAK
        }
        return IDanmakus.ACTION_CONTINUE
    }
}
