/*
 * A no-argument factory whose mode picks the result: mode 0 builds an image adapter, mode 1
 * refreshes the presenter, and any other mode loads without refresh.
 */
package app.activitypage

import com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage.ActivityPageChannelFragment

/**
 * 处理 Fragment 与页面相关的交互与回调。
 */
class ActivityPageCallback(private val fragment: ActivityPageChannelFragment, private val mode: Int) : () -> Any {
    override fun invoke(): Any = when (mode) {
        // The adapter's click handler is built in mode 1, so each tap dispatches a ChannelAction.
        0 -> ActivityPageImageAdapter(ActivityPageActionHandler(fragment, 1))
        1 -> { fragment.presenter.loadPage(true) }
        else -> fragment.presenter.loadPage(false) }
}
