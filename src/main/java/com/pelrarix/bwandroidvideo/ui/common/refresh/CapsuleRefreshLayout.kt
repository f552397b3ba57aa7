/*
 * Connects a pull-to-refresh gesture on an IosNestedScrollView child to a CapsuleRefreshHeaderView
 * child. onFinishInflate finds both children and builds a CapsuleRefreshHeaderFunction for the
 * header. onAttachedToWindow creates a PullRefreshController on the content. If that controller
 * acquires control, it becomes the content's overscrollHandler and is attached to the plugin.
 * onDetachedFromWindow undoes these steps, and the listener given to setOnRefreshListener runs
 * through the callback handed to the plugin.
 */
package com.pelrarix.bwandroidvideo.ui.common.refresh

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.common.scroll.IosNestedScrollView
import app.overscroll.EdgeOverscrollConfig
import app.overscroll.PullRefreshController
import refreshplugin.CapsuleRefreshHeaderFunction

// 胶囊弹性下拉刷新容器：子级需包含一个 CapsuleRefreshHeaderView 和一个 IosNestedScrollView，
// 借助 IosNestedScrollView 的边界接管口实现下拉刷新。
class CapsuleRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private lateinit var content: IosNestedScrollView
    private lateinit var plugin: CapsuleRefreshHeaderFunction

    private val triggerOffset = resources.getDimensionPixelSize(R.dimen.refresh_trigger_offset)
    internal var refreshListener: (() -> Unit)? = null
    internal var refreshController: PullRefreshController? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only direct children are searched and the first match is used; a missing child makes
        // inflation fail with IllegalArgumentException.
        val header = children.filterIsInstance<CapsuleRefreshHeaderView>().firstOrNull()
            ?: throw IllegalArgumentException("CapsuleRefreshLayout \u9700\u8981\u4e00\u4e2a CapsuleRefreshHeaderView \u5b50\u7ea7")
        content = children.filterIsInstance<IosNestedScrollView>().firstOrNull()
            ?: throw IllegalArgumentException("CapsuleRefreshLayout \u7684\u6eda\u52a8\u5185\u5bb9\u5fc5\u987b\u662f IosNestedScrollView(\u666e\u901a NestedScrollView \u6ca1\u6709\u8fb9\u754c\u63a5\u7ba1\u53e3)")
        // The lambda reads refreshListener at call time, so a listener set after inflation is
        // still used.
        plugin = CapsuleRefreshHeaderFunction(header, { refreshListener?.invoke() }, null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Prevents creating a second controller while one is already held.
        if (refreshController != null) return
        val config = EdgeOverscrollConfig(triggerOffset, false, 20, 94, false, false, false)
        val session = PullRefreshController(content, config, plugin)
        // 回弹结束回调
        session.onSettled = { if (content.overscrollHandler === session) content.invalidate() }
        // 拿不到接管权时不接管滚动内容
        refreshController = if (session.tryAcquire()) {
            content.overscrollHandler = session
            plugin.attachController(session)
            session
        } else null
    }

    override fun onDetachedFromWindow() {
        refreshController?.let {
            // The handler is cleared only if it is still this controller, so a different handler
            // on the content stays in place.
            if (content.overscrollHandler === it) content.overscrollHandler = null
            it.reset()
        }
        refreshController = null
        // plugin is assigned only in onFinishInflate, so this check avoids touching an
        // uninitialized property when that method never ran.
        if (::plugin.isInitialized) plugin.resetHeader()
        super.onDetachedFromWindow()
    }

    /** 外部注册刷新触发回调 */
    fun setOnRefreshListener(listener: () -> Unit) {
        refreshListener = listener
    }
}
