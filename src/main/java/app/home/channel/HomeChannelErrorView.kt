/*
 * Error state view for the channel page that adds only a setMessage method, which returns without
 * using its argument.
 */
package app.home.channel

import android.content.Context
import android.util.AttributeSet
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView

/**
 * HomeChannel 错误页使用的最小错误视图。
 */
internal class HomeChannelErrorView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : NetworkErrorStateView(context, attrs, defStyleAttr) {
    fun setMessage(message: String) = Unit
}
