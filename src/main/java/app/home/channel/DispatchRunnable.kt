package app.home.channel

import android.os.Handler
import app.gl.GlException
import app.gl.GlRenderer
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Posted to the render thread to set up the renderer's EGL state there. A setup failure is handed
 * back through [error]; the latch is counted down in every case, so the waiting caller never
 * blocks forever. [kind] is the task number the caller posts it under.
 */
class DispatchRunnable(
    private val renderer: GlRenderer,
    private val handler: Handler,
    private val error: Ref.ObjectRef<GlException?>,
    private val latch: CountDownLatch,
    val kind: Int,
) : Runnable {
    override fun run() {
        try {
            renderer.initEgl(handler)
        } catch (e: GlException) {
            error.element = e
        } finally {
            latch.countDown()
        }
    }
}
