/*
 * Visits danmaku items and puts into the shared Ref the item whose bounds contain the touch point,
 * for the caller to read after the traversal.
 */
package ui.report

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.IDanmakus
import kotlin.jvm.internal.Ref

class DanmakuHitTester(
    private val touchX: Float,
    private val touchY: Float,
    private val hitResult: Ref.ObjectRef<BaseDanmaku?>,
) : IDanmakus.DefaultConsumer<BaseDanmaku>() {
    override fun accept(danmaku: BaseDanmaku): Int {
        // Edges count as inside, and each match overwrites the ref, so the last match visited is
        // kept.
        if (touchX >= danmaku.left && touchX <= danmaku.right && touchY >= danmaku.top && touchY <= danmaku.bottom) {
            hitResult.element = danmaku
        }
        return 0
    }
}
