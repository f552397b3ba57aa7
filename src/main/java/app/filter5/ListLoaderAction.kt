/*
 * Each instance binds one controller and one kind code. Kinds 0 and 1 read channelId and the title
 * fields when invoked, not when constructed, and every branch except kind 0 returns Unit.
 */
package app.filter5

/**
 * 渠道页控制器的无参回调，[kind] 选择行为：0 取分区列表（为空时返回空列表），
 * 1 重新加载当前渠道，2 调用 onRetry，其他值调用 onReload。
 */
internal class ListLoaderAction(
    private val controller: ChannelPageController,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> controller.sectionsProvider(controller.channelId) ?: emptyList<Any>()

            1 -> {
                controller.loadChannel(controller.channelId, controller.fallbackTitle, controller.showTitle)
                Unit
            }

            2 -> {
                controller.onRetry()
                Unit
            }

            else -> {
                controller.onReload()
                Unit
            }
        }
    }
}
