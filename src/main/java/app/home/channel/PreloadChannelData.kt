/*
 * Runs PreloadChannelTasks in a coroutineScope, so invoke returns only after any coroutines
 * launched there finish.
 */
package app.home.channel

import kotlinx.coroutines.coroutineScope

/** 在独立的协程作用域内执行预加载任务，全部完成后才返回。 */
internal class PreloadChannelData(
    private val presenter: ChannelViewModel,
) {
    suspend operator fun invoke() {
        coroutineScope {
            with(PreloadChannelTasks(presenter)) { invoke() }
        }
    }
}
