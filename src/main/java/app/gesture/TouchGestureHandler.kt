package app.gesture

import android.view.View
import androidx.core.view.GestureDetectorCompat
import app.audio.output.AudioOutput
import app.home.indicator.ModeGestureListener
import app.network.FeedGestureListener
import app.player3.PlayerTask
import app.tellato.view.TouchHandler

/**
 * Holds an active/inactive state. Built on a view, it attaches a gesture detector and a touch
 * listener. Built on a session, each state change notifies the optional output, starts or
 * stops the session and runs the callback.
 */
class TouchGestureHandler {
    /**
     * Guards both transitions, so a repeated activate() or deactivate() returns without notifying,
     * starting or stopping anything.
     */
    @JvmField var active: Boolean = false
    @JvmField val target: Any
    @JvmField val callback: Any
    @JvmField var delegate: Any?
    @JvmField var scale: Float = 0f

    constructor(targetView: View, listener: FeedGestureListener<*>) {
        target = targetView
        callback = listener
        delegate = GestureDetectorCompat(targetView.context, ModeGestureListener(this, 2))
        targetView.setOnTouchListener(TouchHandler(this, 4))
    }

    constructor(session: PlaybackClock, onChange: PlayerTask) {
        target = session
        callback = onChange
        // Null here makes the AudioOutput notifications in activate() and deactivate() no-ops.
        delegate = null
        scale = 1.0f
    }

    fun deactivate() {
        if (!active) {
            return
        }
        // Cleared before the stop and callback, so a re-entrant deactivate() from them returns
        // early.
        active = false
        (delegate as AudioOutput?)?.pause()
        (target as PlaybackClock).pause()
        (callback as PlayerTask).invoke()
    }

    fun activate() {
        if (active) {
            return
        }
        active = true
        (delegate as AudioOutput?)?.play()
        val session = target as PlaybackClock
        // Start the session only once
        synchronized(session) {
            if (!session.running) {
                session.resetAt(session.baseUs)
                session.running = true
            }
        }
        (callback as PlayerTask).invoke()
    }
}
