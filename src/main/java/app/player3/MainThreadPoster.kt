/*
 * Main-thread helper: isMainThread compares the calling thread's looper with the main one, and
 * post enqueues the task there, even when called from the main thread.
 */
package app.player3

import android.os.Handler
import android.os.Looper

/** 主线程投递。 */
internal object MainThreadPoster : ThreadPoster {
    // 主线程 Handler，首次使用时创建
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    override fun post(task: () -> Unit) {
        handler.post(Runnable { task() })
    }
}
