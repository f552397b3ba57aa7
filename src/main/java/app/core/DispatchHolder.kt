package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

/**
 * A holder of two values that the screens hand to their callbacks: [primary] is what the holder
 * was made for (a context, a player view, a renderer, a route dispatcher), [secondary] the value
 * it currently tracks (a registered network callback, an overlay view, a task).
 */
class DispatchHolder {
    @JvmField
    var primary: Any?

    @JvmField
    var secondary: Any?

    constructor(primary: Any?) {
        this.primary = primary
        this.secondary = null
    }

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /** The player view this holder was made for. */
    val player: Any?
        get() = primary

    /** The renderer this holder was made for. */
    val renderer: Any?
        get() = primary

    /** The value this holder was made for. */
    val value: Any?
        get() = primary

    /** The playback controller this holder was made for. */
    val playbackController: Any?
        get() = primary

    /** The enter-transition view shown over the player, or null. */
    var enterView: Any?
        get() = secondary
        set(view) {
            secondary = view
        }

    /** Removes the enter-transition view from its parent, if any, and forgets it. */
    fun dismiss() {
        val view = secondary as View?
        (view?.parent as? ViewGroup)?.removeView(view)
        secondary = null
    }

    /**
     * Calls onAvailable each time a network becomes available, until [unregisterNetwork]. The
     * holder must have been made with a context; a second call replaces the first.
     */
    fun registerNetwork(onAvailable: () -> Unit) {
        unregisterNetwork()
        val manager = (primary as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                onAvailable()
            }
        }
        manager.registerDefaultNetworkCallback(callback)
        secondary = callback
    }

    /** Stops the callback of [registerNetwork]; does nothing when none is registered. */
    fun unregisterNetwork() {
        val callback = secondary as? ConnectivityManager.NetworkCallback ?: return
        secondary = null
        val manager = (primary as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The system throws when the callback was already unregistered; there is nothing left to do then.
        runCatching { manager.unregisterNetworkCallback(callback) }
    }

    /**
     * Runs one animation at a time: the fraction goes linearly from [from] to 1 over [durationMs],
     * each frame going to [onUpdate] (callers apply their own easing), and [onEnd] runs when it
     * finishes. A new call or [release] stops the running one without calling its [onEnd].
     */
    fun animateTo(durationMs: Long, from: Float, onUpdate: (Float) -> Any?, onEnd: () -> Any?) {
        release()
        val animator = ValueAnimator.ofFloat(from, 1f)
        animator.duration = durationMs
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { onUpdate(it.animatedValue as Float) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (secondary === animation) secondary = null
                onEnd()
            }
        })
        secondary = animator
        animator.start()
    }

    /** Whether an animation of [animateTo] is running. */
    fun hasDelegate(): Boolean = secondary is ValueAnimator

    /** Stops the running animation, if any, without its end callback. */
    fun release() {
        val animator = secondary as? ValueAnimator ?: return
        secondary = null
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
        animator.cancel()
    }
}
