package anr

import android.view.Surface
import app.gl.GlRenderer
import java.util.concurrent.CountDownLatch

/** Posted to the render thread: attaches [surface] to [renderer], then releases the waiting caller. */
class SurfaceAttachTask(
    private val renderer: GlRenderer,
    private val surface: Surface?,
    private val latch: CountDownLatch,
) : Runnable {
    override fun run() {
        renderer.attachSurface(surface)
        latch.countDown()
    }
}
