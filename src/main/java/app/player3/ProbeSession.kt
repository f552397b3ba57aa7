/*
 * Holds a connection pool, timing controller, decode policy and deferred action without using
 * them; started is one static flag shared by every instance.
 */
package app.player3

import timing.TimingController
import engine.SoftwareDecodePolicy
import ads2.DeferredAction
import media.hls.ConnectionPool2
import java.util.concurrent.atomic.AtomicBoolean

class ProbeSession(
    val control: ConnectionPool2,
    val loader: TimingController,
    val listener: SoftwareDecodePolicy,
    val dispatcher: DeferredAction,
) {
    init {
        // 确保 MainThreadPoster 已初始化
        MainThreadPoster
    }

    companion object {
        @JvmField
        val started = AtomicBoolean(false)
    }
}
