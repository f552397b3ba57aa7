package com.pelrarix.bwandroidvideo

import android.widget.ImageView

/**
 * Runs once, just before the splash logo [view] is first drawn: the logo now covers the window, so
 * the system splash that MainActivity keeps up until appReadyPendingFired may go.
 */
class ImageReadyRunnable(
    val view: ImageView,
    val activity: MainActivity,
) : Runnable {
    override fun run() {
        activity.appReadyPendingFired = true
    }
}
