/*
 * Maps picture-in-picture control broadcasts, keyed by an integer extra, onto seek and play/pause
 * calls on PipModeController.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.pip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import player.PipModeController

class PlayerPipControllerControlReceiver(
    val controller: PipModeController,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or absent extra gives null or -1, which matches no branch, so nothing
        // happens.
        val action = intent?.getIntExtra("pip_control", -1)
        when (action) {
            1 -> controller.seekBy.invoke(-15000L)
            3 -> controller.seekBy.invoke(15000L)
            2 -> {
                controller.togglePlayPause.invoke()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Refresh the PiP actions so the play/pause icon reflects the new state.
                    runCatching {
                        controller.activity.setPictureInPictureParams(controller.buildPipParams())
                    }
                }
            }
        }
    }
}
