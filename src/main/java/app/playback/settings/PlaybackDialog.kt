/*
 * Builds either a kernel confirmation dialog or a full-screen invite-code input, choosing layout,
 * window setup and click handlers in onCreate by mode. Clicks go to listener objects that receive
 * this dialog plus a numeric action, and cancelling the kernel dialog reaches a CancelListener of
 * kind PLAYBACK.
 */
package app.playback.settings

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import app.confirm.CancelListener
import app.confirm.ConfirmDialog
import app.invite.InviteBindCardClickListener
import app.invite.InviteBindClickListener
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.DialogBindInviterBinding
import com.pelrarix.bwandroidvideo.databinding.DialogPlaybackKernelConfirmBinding

/**
 * One dialog class with two layouts. MODE_KERNEL shows the kernel confirmation and any other mode
 * shows the invite-code input. binding holds whichever was inflated, so each cast must match mode.
 * listener is a () -> Unit for the kernel confirmation and a (String, InviteBindSource) -> Any? for
 * the invite-code input.
 */
internal class PlaybackDialog(
    context: Context,
    val argument: Any?,
    val listener: Function<Any?>,
    private val mode: Int,
) : Dialog(context) {

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            MODE_KERNEL -> {
                super.onCreate(savedInstanceState)
                binding = DialogPlaybackKernelConfirmBinding.inflate(layoutInflater)
                setContentView(binding.root)
                window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val resources = context.resources
                    val horizontalInset = resources.getDimensionPixelSize(R.dimen.spacing_xl)
                    val maxWidth = resources.getDimensionPixelSize(R.dimen.playback_kernel_dialog_max_width)
                    // Width is the screen width minus the xl inset on both sides, capped at the
                    // max width: a 1080 px screen, a 48 px inset and a 900 px cap give min(900,
                    // 984) = 900.
                    setLayout(
                        minOf(maxWidth, resources.displayMetrics.widthPixels - horizontalInset * 2),
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    // getFloat needs this dimen declared as a float item, not as a dimension.
                    setDimAmount(ResourcesCompat.getFloat(resources, R.dimen.playback_kernel_dialog_dim_amount))
                }
                // Outside taps do not dismiss; other cancellations still reach the CancelListener
                // set below.
                setCanceledOnTouchOutside(false)
                (binding as DialogPlaybackKernelConfirmBinding).btnCancel.setOnClickListener(DialogButtonClickListener(this, 0))
                (binding as DialogPlaybackKernelConfirmBinding).btnConfirm.setOnClickListener(DialogButtonClickListener(this, 1))
                setOnCancelListener(CancelListener(this, ConfirmDialog.Kind.PLAYBACK))
            }
            else -> {
                super.onCreate(savedInstanceState)
                // Must come before setContentView, because requesting a window feature after
                // content is set throws.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                binding = DialogBindInviterBinding.inflate(layoutInflater)
                setContentView(binding.root)
                window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // -1 is MATCH_PARENT on both axes, so the input layout fills the window with
                    // nothing dimmed behind it.
                    setLayout(-1, -1)
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    // Shows the soft keyboard together with the dialog, ready for the focused
                    // input.
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                }
                (binding as DialogBindInviterBinding).inviteBindRoot.setOnClickListener(InviteBindClickListener(this, 0))
                (binding as DialogBindInviterBinding).inviteBindCard.setOnClickListener(InviteBindCardClickListener())
                (binding as DialogBindInviterBinding).inviteBindCancel.setOnClickListener(InviteBindClickListener(this, 1))
                (binding as DialogBindInviterBinding).inviteBindConfirm.setOnClickListener(InviteBindClickListener(this, 2))
                (binding as DialogBindInviterBinding).inviteBindInput.filters = arrayOf(
                    InputFilter.LengthFilter(6),
                    InputFilter.AllCaps(),
                )
                (argument as String?)?.let { (binding as DialogBindInviterBinding).inviteBindInput.setText(it) }
                (binding as DialogBindInviterBinding).inviteBindInput.requestFocus()
            }
        }
    }

    companion object {
        const val MODE_KERNEL = 0
    }
}
