package app.filter5

import com.pelrarix.bwandroidvideo.core.model.home.PageConfigResolution

/**
 * 渠道页控制器的单参回调，[kind] 选择行为：0 选中标签并应用筛选，其他值处理配置解析结果。
 * Kind 0, whose receiver the rebuilt controller gives another shape, stands in [FilterCallbackScreens].
 */
internal class FilterCallback(
    private val controller: ChannelPageController,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            else -> controller.bindResolution(value as PageConfigResolution)
        }
    }
}
