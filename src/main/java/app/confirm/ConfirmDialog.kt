/*
 * Shows a full-screen confirmation dialog built from a BWConfirmSpec. onCreate fills in the text,
 * colour and visibility, and wires the buttons, the scrim and Back through ButtonClickListener and
 * CancelListener. onStart then makes the window transparent, edge-to-edge and full-size, and a
 * modal spec can be closed only by its buttons.
 */
package app.confirm

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.tellato.WindowLayoutHelper
import app.ui.window.SystemBarContrast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.DialogBwConfirmBinding

class ConfirmDialog(
    context: Context,
    val spec: BWConfirmSpec,
) : Dialog(context, R.style.BwDialogFullScreen) {

    lateinit var binding: DialogBwConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogBwConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Taps outside the dialog are handled by the scrim view instead, so a non-modal dialog
        // still calls onCancel for them.
        setCanceledOnTouchOutside(false)

        binding.title.text = spec.title
        binding.message.text = spec.message
        binding.btnConfirm.text = spec.confirmText
        // A null cancelText hides both the cancel button and its divider, which leaves only the
        // confirm button.
        binding.btnCancel.visibility = if (spec.cancelText != null) View.VISIBLE else View.GONE
        binding.btnDivider.visibility = if (spec.cancelText != null) View.VISIBLE else View.GONE
        binding.btnCancel.text = spec.cancelText

        val colorRes = when (spec.type) {
            DialogStyle.NORMAL -> R.color.bw_text_primary
            DialogStyle.DESTRUCTIVE -> R.color.bw_text_danger
        }
        binding.btnConfirm.setTextColor(ContextCompat.getColor(context, colorRes))

        binding.btnConfirm.setOnClickListener(ButtonClickListener(this, Kind.CONFIRM))
        binding.btnCancel.setOnClickListener(ButtonClickListener(this, Kind.CANCEL))

        // When modal, Back is ignored and the scrim has no listener. Otherwise the scrim acts as
        // Cancel, and Back runs onCancel through CancelListener. Because dismiss() from the
        // buttons does not fire the cancel listener, onCancel runs only once per close.
        if (spec.modal) {
            setCancelable(false)
        } else {
            binding.scrim.setOnClickListener(ButtonClickListener(this, Kind.CANCEL))
            setOnCancelListener(CancelListener(this, Kind.CONFIRM))
        }
    }

    override fun onStart() {
        super.onStart()
        // 装饰样式：
        // 1. 透明背景
        // 2. MATCH_PARENT 尺寸 + FILL 重力
        // 3. 沉浸式状态栏 / 导航栏（透明）
        // 4. decorView 去掉默认 padding，强制 MATCH_PARENT
        val win = window ?: return
        // The window background and bar colours are cleared so that the layout's scrim covers the
        // whole screen, including the area behind the system bars.
        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        win.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
        )
        // This flag is needed for the statusBarColor and navigationBarColor settings below to take
        // effect.
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        win.statusBarColor = Color.TRANSPARENT
        win.navigationBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(win, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SystemBarContrast.disableForStatusBar(win)
            SystemBarContrast.disableForNavigationBar(win)
        }
        // decorView 强制 match_parent + 去 padding
        win.decorView.setPadding(0, 0, 0, 0)
        // The decor view's layout params, when present, are assigned back so the view picks up the
        // new size.
        win.decorView.layoutParams?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.MATCH_PARENT
            win.decorView.layoutParams = it
        }
        val lp = win.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.FILL
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowLayoutHelper.applyCutoutMode(lp)
        }
        // Assigning the attributes back applies the changed size, gravity and cutout mode to the
        // window.
        win.attributes = lp
    }

    enum class Kind { CONFIRM, CANCEL, PLAYBACK }
}
