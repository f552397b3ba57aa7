/*
 * Full-screen, non-cancelable dialog telling the user the network failed. It has a button to the
 * app's settings page and a second button that either dismisses the dialog or starts offline mode.
 * The companion tracks the shown dialog in instance: show registers it, and the dismiss listener
 * set in onCreate releases it and runs the callback. updateOfflineButton only has an effect after
 * onCreate has inflated the binding.
 */
package ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.view.WindowCompat
import app.tellato.WindowLayoutHelper
import app.common.async.ProceedOnceAction
import app.compat.Api29WindowHelper
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.DialogNetworkErrorBinding
import taskcenter.history.ui.ActionClickListener

/**
 * 网络错误弹窗，可选提供离线模式入口
 */
class NetworkErrorDialog(
    private val activity: Activity,
    val callback: ProceedOnceAction?,
    val offlineAction: (() -> Unit)?
) : Dialog(activity, R.style.Dialog_NetworkError) {

    companion object {
        /**
         * Shared across activities; it is cleared by the dismiss listener, or replaced by show
         * once its activity is destroyed.
         */
        var instance: NetworkErrorDialog? = null

        /**
         * Shows a new dialog on [activity] and makes it [instance]. Returns null, showing nothing,
         * when the activity is closing or another dialog is still up; its dismiss clears [instance].
         * A dialog whose activity was destroyed without dismissing it no longer counts as up.
         */
        fun show(
            activity: Activity,
            callback: ProceedOnceAction?,
            offlineAction: (() -> Unit)?,
        ): NetworkErrorDialog? {
            if (activity.isFinishing || activity.isDestroyed || instance?.activity?.isDestroyed == false) return null
            val dialog = NetworkErrorDialog(activity, callback, offlineAction)
            instance = dialog
            dialog.show()
            return dialog
        }

        /** Shows the dialog without proceed or offline actions on the activity behind [context]. */
        fun show(context: Context) {
            var base = context
            // Unwraps nested ContextWrappers until an Activity is found; a context with no
            // Activity underneath shows nothing.
            while (base !is Activity && base is ContextWrapper) base = base.baseContext
            (base as? Activity)?.let { show(it, null, null) }
        }
    }

    private var binding: DialogNetworkErrorBinding? = null

    fun updateOfflineButton(isOfflineLaunched: Boolean) {
        // Returns silently before onCreate sets binding, or when the dialog has no offline action.
        val b = binding ?: return
        if (offlineAction == null) return
        b.btnOffline.isEnabled = !isOfflineLaunched
        b.btnOffline.setText(
            if (isOfflineLaunched) R.string.alert_offline_mode_launched
            else R.string.alert_offline_mode_button,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = DialogNetworkErrorBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)
        // Back presses and outside taps cannot close it, so the buttons or a dismiss call are the
        // only ways out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        b.btnCheck.setOnClickListener(DialogClickListener(this, 0))

        val offlineAction = offlineAction
        // Without an offline action, the second button keeps the layout's text and only dismisses;
        // with one, the title, message and button switch to the offline wording.
        if (offlineAction == null) {
            b.btnOffline.setOnClickListener(DialogClickListener(this, 1))
        } else {
            b.tvTitle.setText(R.string.alert_offline_mode_material)
            b.tvMessage.setText(R.string.alert_offline_mode_chat_message)
            b.btnOffline.setText(R.string.alert_offline_mode_button)
            b.btnOffline.setOnClickListener(ActionClickListener(offlineAction, 4))
        }
        setOnDismissListener {
            // The identity check keeps a dismissed older dialog from unregistering a newer one.
            if (instance === this) instance = null
            callback?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is made full screen and edge to edge: transparent background and bars, with
        // content drawn behind the system bars.
        val win = window ?: return
        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        win.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
        )
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        win.statusBarColor = Color.TRANSPARENT
        win.navigationBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(win, false)
        // The system's contrast scrims behind the bars can only be turned off from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            Api29WindowHelper.disableStatusBarContrast(win)
            Api29WindowHelper.disableNavigationBarContrast(win)
        }
        // Removes the dialog decor's default padding so the content reaches the screen edges.
        win.decorView.setPadding(0, 0, 0, 0)
        val wm = win.attributes
        wm.width = WindowManager.LayoutParams.MATCH_PARENT
        wm.height = WindowManager.LayoutParams.MATCH_PARENT
        wm.gravity = Gravity.FILL
        if (Build.VERSION.SDK_INT >= 28) {
            WindowLayoutHelper.applyCutoutMode(wm)
        }
        // Reassigning attributes is what applies the edited layout params to the window.
        win.attributes = wm
    }
}
