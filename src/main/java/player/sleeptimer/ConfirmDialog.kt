package player.sleeptimer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewSleepRestingOverlayBinding

/**
 * Full-screen resting overlay shown when the sleep timer ends; a tap anywhere runs [onConfirm]
 * and closes it.
 */
class ConfirmDialog(
    context: Context,
    val onConfirm: () -> Unit,
) : Dialog(context, R.style.BwDialogFullScreen) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ViewSleepRestingOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // The listener is removed before confirming, so a second tap before dismissal cannot run
        // onConfirm twice.
        binding.sleepRestingRoot.setOnClickListener { view ->
            view.setOnClickListener(null)
            onConfirm.invoke()
            dismiss()
        }
    }
}
