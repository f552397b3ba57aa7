package com.pelrarix.bwandroidvideo

import android.view.View

/**
 * The pre-draw action MainActivity hands to OneShotPreDrawListener for [view]: runs [action] once,
 * just before [view] is first drawn.
 */
class ViewCreatedRunnable(
    val view: View,
    val activity: MainActivity,
    val action: () -> Unit,
) : Runnable {
    override fun run() {
        action()
    }
}
