package app.util.keyed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.tellato.CallbackLambda
import app.tellato.TellaToFeedViewHolder
import sourcepopup.showSourcePopup
import uihelpers.UiHelpers

// VideoCacheUtils' source picker, kept apart from VideoCacheUtilsScreens.kt so the screen launchers
// do not wait on the short-drama feed card, and from VideoCacheUtilsHolder.kt so it does not wait
// on PlayerHolder.

// Shows the source picker, or a toast when there is nothing to pick.
fun VideoCacheUtils.Companion.showSourceSelector(activity: FragmentActivity, host: TellaToFeedViewHolder) {
    val sources = host.getPlaySources()
    // With no sources, a custom-view toast is shown instead of the dialog.
    if (sources.isEmpty()) {
        val message = activity.getString(2131887950)
        val view = LayoutInflater.from(activity).inflate(2131559340, null, false)
        (view.findViewById<View>(2131365965) as TextView).text = message
        val offset = activity.resources.getDimensionPixelOffset(2131165329)
        val toast = Toast(activity.applicationContext)
        toast.view = view
        UiHelpers.showToast(toast, 0, 81, 0, offset)
        return
    }
    val decorHeight = activity.window.decorView.height
    // Before layout the decor view reports height 0, so the display height is used
    // instead. The dialog gets 60% of it: 2000 px gives 1200.
    val height = decorHeight.takeIf { it > 0 } ?: activity.resources.displayMetrics.heightPixels
    showSourcePopup(
        activity,
        sources,
        host.currentSourceIndex(),
        (height * 0.6f).toInt(),
        { CallbackLambda(host, 2).invoke(it) },
        {},
    )
}
