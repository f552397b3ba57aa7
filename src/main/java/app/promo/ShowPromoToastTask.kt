/*
 * Waits until the lifecycle owner is resumed, pauses briefly, then shows the reward message in a
 * custom toast near the bottom of the screen unless the tracker has stopped.
 */
package app.promo

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import app.common.helpers.Helpers
import com.pelrarix.bwandroidvideo.R
import kotlinx.coroutines.delay

class ShowPromoToastTask(
	val lifecycleOwner: LifecycleOwner,
	val owner: GestureTracker,
	val message: String,
) {
	suspend fun run() {
		// withResumed suspends until the lifecycle reaches RESUMED, so the toast does not appear
		// while the page is in the background.
		lifecycleOwner.withResumed(NoOpAction())
		/** 页面恢复后稍等再提示。 */
		delay(300)
		// The stopped check comes after both waits, because the tracker can stop during them.
		if (owner.stopped) return
		val activity     = owner.activity
		val toastView    = LayoutInflater.from(activity).inflate(R.layout.promo_reward_toast, null, false)
		toastView.findViewById<TextView>(R.id.toast_text).text = message
		val marginBottom = activity.resources.getDimensionPixelOffset(R.dimen.detail_promo_toast_margin_bottom)
		// The toast uses the application context, and the inflated custom view carries the text;
		// the dimension gives the distance from the bottom.
		Toast(activity.applicationContext).also { toast ->
			toast.view = toastView
			Helpers.showToast(toast, 0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, marginBottom)
		}
	}
}
