package app.videodetail

import app.videodetail.action.ButtonStyle

/**
 * A `(Any?) -> Unit` that forwards its argument to one of the detail screen's click callbacks.
 * [kind]: 0 = chips (arg ButtonStyle), 1 = episodes (arg Int), else recommend (arg Int).
 */
class ClickCallbackAdapter(val clicks: DetailHolders, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A mismatched or null argument makes the cast throw; an unset callback drops the click.
        when (kind) {
            0 -> clicks.chips?.invoke(p1 as ButtonStyle)
            1 -> clicks.episodes?.invoke(p1 as Int)
            else -> clicks.recommend?.invoke(p1 as Int)
        }
    }
}
