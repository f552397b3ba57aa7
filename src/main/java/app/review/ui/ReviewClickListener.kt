/*
 * Routes a click on one region of a review card to the holder's callbacks, reading the holder's
 * row when the click happens rather than when the listener is made.
 */
package app.review.ui

import android.view.View

/**
 * 给 `ReviewViewHolder` 的各个点击区复用同一份点击实现。
 * `整卡`、`回复` 交给 callbacks 处理条目点击，`展开/收起`、`点赞` 交给 actions 处理。
 */
internal class ReviewClickListener(
    private val owner: ReviewViewHolder,
    private val action: Action
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks before the first bind, while row is null, do nothing.
        val item = owner.row?.item ?: return
        when (action) {
            Action.OPEN -> owner.callbacks.onItemClick(item)
            Action.EXPAND -> owner.callbacks.actions.toggleExpand(item.id)
            Action.COLLAPSE -> owner.callbacks.actions.toggleExpand(item.id)
            Action.LIKE -> owner.callbacks.actions.toggleLike(item)
            Action.REPLY -> owner.callbacks.onItemClick(item)
        }
    }

    enum class Action {
        OPEN,
        EXPAND,
        COLLAPSE,
        LIKE,
        REPLY
    }
}
