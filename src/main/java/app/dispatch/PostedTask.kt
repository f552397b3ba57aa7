package app.dispatch

import app.common.async.SplashAdController

/**
 * Runnable posted on the splash-ad controller's handler, so [task] runs in a later message than
 * the callback that posted it. Kind 11 is the only one posted (MainActivity's startup task).
 */
class PostedTask(
    val controller: SplashAdController,
    val task: () -> Unit,
    val kind: Int,
) : Runnable {
    override fun run() {
        task()
    }
}
