package app.filter5

import com.pelrarix.bwandroidvideo.core.model.home.PageConfigResolution

/**
 * 渠道页控制器的单参回调，[kind] 选择行为：0 选中标签并应用筛选，其他值处理配置解析结果。
 */
internal class FilterCallback(
    private val controller: ChannelPageController,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Selects first so applyFilter sees the new tab; a non-Int value throws
                // ClassCastException.
                controller.filterState.selectTab(value as Int)
                controller.applyFilter()
            }

            else -> controller.bindResolution(value as PageConfigResolution)
        }
    }
}
