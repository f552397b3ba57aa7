/*
 * Holds the state and helpers for a gate that covers the video player until a rewarded ad is
 * watched or a pass applies. playGateCoroutine decides whether to show the overlay. hideGate hides
 * it and runs the deferred start action once. releaseAd bumps requestId so earlier ad results no
 * longer count, and a process-lifecycle observer tracks foreground time. On a reward, showMessage
 * saves a pass-until timestamp to the play-gate DataStore and shows feedback in a custom toast.
 */
package app.briderex

import ads.loader.AdPresenter
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.withResumed
import app.reward.gate.MessageKind
import app.reward.gate.PassUntilStore
import app.reward.gate.playGateDataStore
import app.tellato.DispatchRunnable2
import app.ui.insets.DeferredCall
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewPlayBrideRexBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PlayBrideRex(
    val activity: Activity,
    val container: BWVideoDetailPlayer,
    val repository: AdPresenter,
    val timerStore: PassUntilStore,
    val scope: LifecycleCoroutineScope
) {
    /**
     * Inflated on the first REQUIRE_AD decision. Until then it is null, so helpers that touch
     * views return early.
     */
    var binding: ViewPlayBrideRexBinding? = null

    /**
     * The start action held back by the gate. hideGate runs it and clears it.
     */
    var pendingAction: PlayerStartAction? = null
    /**
     * Compared through lastText: on a timeout or no-fill, lastText takes this value. A later gate
     * check for the same text then opens without an ad.
     */
    var currentText: String? = null
    var lastText: String? = null

    var isVisible = false
    var isDestroyed = false
    /**
     * Ad results carry the id they started with and count only while it still equals this value.
     */
    var requestId = 0
    var hideRunnable: DeferredCall? = null
    var countdown: DispatchRunnable2? = null
    var lifecycleObserver: PlaybackTimerObserver? = null
    /**
     * Wall-clock milliseconds, so the saved pass-until time is a wall-clock deadline.
     */
    val nowProvider: () -> Long = { System.currentTimeMillis() }
    /**
     * Defaults to 20 s. Each gate check overwrites it from the placement config.
     */
    var tempPassMillis = 20_000L
    /**
     * Defaults to 720 minutes, which is 12 hours. Each gate check overwrites it from the placement
     * config.
     */
    var passMinutes = 720

    /** Runs once the gate lets playback through; the screen clears it when destroyed. */
    var onUnlocked: (() -> Unit)? = null

    /** Drops the ad in flight: its result no longer matches the latest request. */
    fun releaseAd() {
        // Example: an ad started under id 3 that finishes after this call sees requestId 4, so
        // isCurrentRequest(3) is false.
        requestId++
        removeLifecycleObserver()
    }

    /**
     * Also false once the screen is destroyed, even for the latest id.
     */
    fun isCurrentRequest(id: Int): Boolean = id == requestId && !isDestroyed

    fun cancelPendingHide() {
        // The hide call was posted on the container view, so it is removed there. Clearing the
        // field makes repeated calls do nothing.
        hideRunnable?.let(container::removeCallbacks)
        hideRunnable = null
    }

    /**
     * Timer cleanup and the button reset happen before the destroy check, so they run even after
     * destroy. Only the toast and hiding are skipped.
     */
    fun cancelCountdown() {
        cancelPendingHide()
        removeLifecycleObserver()
        setButtonLoading(false)
        isVisible = false
        if (isDestroyed) return
        showToast(
            activity.getString(
                R.string.play_gate_timeout
            )
        )

        // Remembering the text lets the next check for the same item open the gate without another
        // ad.
        lastText = currentText
        hideGate()
    }

    /**
     * Hides the overlay if it exists, then runs the pending action. With no pending action it only
     * hides.
     */
    fun hideGate() {
        binding?.root?.isVisible = false

        val action = pendingAction
            ?: return

        // The field is cleared before the call. A hideGate reached from inside the action
        // therefore finds nothing and cannot start playback twice.
        pendingAction = null
        action()
    }

    /**
     * While loading, the button is disabled and shows the loading label. This does nothing before
     * the overlay exists.
     */
    fun setButtonLoading(isLoading: Boolean) {
        val button =
            binding?.playGateButton
                ?: return

        button.isEnabled =
            !isLoading

        button.setText(
            if (isLoading) {
                R.string.play_gate_loading
            } else {
                R.string.play_gate_watch_ad
            }
        )
    }

    /**
     * The observer is registered on the app-wide process lifecycle, not on the activity, so it
     * must be removed explicitly.
     */
    fun removeLifecycleObserver() {
        val observer = lifecycleObserver
            ?: return

        lifecycleObserver = null

        ProcessLifecycleOwner
            .get()
            .lifecycle
            .removeObserver(observer)
    }

    fun showMessage(
        state: MessageKind,
        usePlayerToast: Boolean
    ) {
        if (isDestroyed) return

        val ctx = activity

        val message = when (state) {
            MessageKind.REWARDED -> {
                // Example: passMinutes 720 gives now + 43,200,000 ms.
                val now = nowProvider()
                val passUntil = now + passMinutes * 60_000L

                // Saved asynchronously. playGateCoroutine later reads it through readPassUntilMs
                // and keeps the gate open while now is before it.
                scope.launch {
                    timerStore.context.playGateDataStore.edit { preferences ->
                        preferences[PassUntilStore.PASS_UNTIL_KEY] = passUntil
                    }
                }

                // Whole hours are shown as hours: 720 becomes 12 hours, while 90 or 30 stay in
                // minutes.
                val passText =
                    if (passMinutes >= 60 &&
                        passMinutes % 60 == 0
                    ) {
                        ctx.resources.getString(
                            R.string.play_gate_pass_hours,
                            passMinutes / 60
                        )
                    } else {
                        ctx.resources.getString(
                            R.string.play_gate_pass_minutes,
                            passMinutes
                        )
                    }

                ctx.getString(
                    R.string.play_gate_pass_success,
                    passText
                )
            }

            MessageKind.NO_FILL -> {
                // A no-fill counts as passed for this item, so the same text is not gated again.
                lastText = currentText

                ctx.getString(
                    R.string.play_gate_no_fill
                )
            }

            MessageKind.CANCELLED ->
                ctx.getString(
                    R.string.play_gate_cancelled
                )
        }

        // The player toast shows at once. The other path waits until the screen is resumed.
        if (usePlayerToast) {
            val view = LayoutInflater.from(ctx).inflate(R.layout.view_play_gate_toast, null, false)
            view.findViewById<TextView>(R.id.toast_message).text = message
            val yOffset = ctx.resources.getDimensionPixelOffset(R.dimen.play_gate_toast_offset)
            val toast = Toast(ctx.applicationContext)
            toast.view = view
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
            toast.show()
        } else {
            showToast(message)
        }
    }

    /**
     * For an activity that is not a LifecycleOwner, the toast shows immediately. Otherwise the
     * coroutine waits for the resumed state, then 300 ms, then checks for destroy before showing.
     */
    fun showToast(message: String) {
        val owner =
            activity as? LifecycleOwner
                ?: run {
                    val view = LayoutInflater.from(activity).inflate(R.layout.view_play_gate_toast, null, false)
                    view.findViewById<TextView>(R.id.toast_message).text = message
                    val yOffset = activity.resources.getDimensionPixelOffset(R.dimen.play_gate_toast_offset)
                    val toast = Toast(activity.applicationContext)
                    toast.view = view
                    toast.duration = Toast.LENGTH_SHORT
                    toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
                    toast.show()

                    // Returns from showToast itself, so no coroutine is launched.
                    return
                }

        scope.launch {
            // Wait until the screen is resumed before showing the toast
            owner.lifecycle.withResumed { }

            delay(300L)

            // The screen may be destroyed during the waits above, so the toast is dropped then.
            if (isDestroyed) return@launch

            val view = LayoutInflater.from(activity).inflate(R.layout.view_play_gate_toast, null, false)
            view.findViewById<TextView>(R.id.toast_message).text = message
            val yOffset = activity.resources.getDimensionPixelOffset(R.dimen.play_gate_toast_offset)
            val toast = Toast(activity.applicationContext)
            toast.view = view
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
            toast.show()
        }
    }
}
