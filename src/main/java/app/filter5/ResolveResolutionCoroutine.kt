package app.filter5

import kotlinx.coroutines.CoroutineScope

/**
 * 解析渠道页配置：把 [FilterCallback] 作为回调交给仓库，并把返回的结果交给控制器处理。
 */
internal fun resolveResolutionCoroutine(
    controller: ChannelPageController,
    channelId: String,
): suspend CoroutineScope.() -> Unit = {
    val resolution = controller.repository.resolveWithCallback(channelId, FilterCallback(controller, 1))
    controller.bindResolution(resolution)
}
