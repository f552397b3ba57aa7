package app.chat

import app.banner2.ChannelActionNavigator
import app.h5.deferred.ContextScopeHolder
import app.h5.deferred.WebAppInterface
import app.navigation2.ActionRequest
import app.navigation2.OpenAction
import app.navigation2.OpenH5Page
import app.navigation2.OpenVod
import app.util.keyed.VideoCacheUtils
import app.util.keyed.openH5Page
import videodetail.VideoDetailLauncher

/**
 * Posted work chosen by [kind]. Kind 1 opens what a page asked for through the JavaScript bridge
 * ([WebAppInterface]): its holder's primary is the channel navigator, its secondary hands out the
 * host's context and scope (null once the host is gone).
 */
class ActionRunnable(private val target: Any?, private val payload: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val bridge = target as WebAppInterface
                // A bridge whose WebView was destroyed does nothing.
                if (!bridge.ready) return
                @Suppress("UNCHECKED_CAST")
                val holder = (bridge.vodSink.secondary as () -> Any?).invoke() as ContextScopeHolder? ?: return
                val navigator = bridge.vodSink.primary as ChannelActionNavigator
                when (val request = payload as ActionRequest) {
                    is OpenVod -> VideoDetailLauncher.launch(holder.context, request.vodId, null, request.target)
                    is OpenAction -> navigator.handleChannelAction(holder.context, request.action, holder.scope)
                    is OpenH5Page -> VideoCacheUtils.openH5Page(holder.context, request.path, null)
                }
            }
        }
    }
}
