/*
 * Waits a minute, then clears the controller's job and calls show(false); cancelling the coroutine
 * earlier skips both.
 */
package app.player4

import app.batch.BatchSendQueue as SearchPanelController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetAfterDelay(private val controller: SearchPanelController) {

    suspend fun CoroutineScope.run() {
        // 一分钟后清空任务引用并调用 show(false)。
        delay(1000 * 60L)
        controller.job = null
        controller.show(false)
    }
}
