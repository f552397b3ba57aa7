/*
 * Resolves the channel's page config through the host's repository, passing a CallbackDispatcher
 * with action 8. It then applies the result to the host, and the cast fails if the result is not a
 * PageConfigResolution.
 */
package drawer

import app.network.CallbackDispatcher
import com.pelrarix.bwandroidvideo.core.model.home.PageConfigResolution

/**
 * 加载频道页面配置并应用到宿主。
 */
class PageConfigLoader(
        private val host: HomeChannelHost,
        private val channelId: String
) {
    suspend fun load() {
        val r = host.repository
        val resolution = r.resolveWithCallback(channelId, CallbackDispatcher(host, 8)::invoke)
        host.applyResolution(resolution as PageConfigResolution)
    }
}
