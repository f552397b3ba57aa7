package app.layout2

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.pelrarix.bwandroidvideo.databinding.SheetTellaToDanmakuInputBinding

/**
 * The input sheet for sending a danmaku: an edit box, an emoji row and a send button shown in
 * [popup]. Sending hands the trimmed text to [onSubmit] (a `(String) -> Unit`); closing the sheet
 * runs [onClose].
 */
class DanmakuInputPanel(
    val activity: Activity,
    val config: Any?,
    val onSubmit: Any,
    val onClose: () -> Unit,
) {
    val binding = SheetTellaToDanmakuInputBinding.inflate(LayoutInflater.from(activity))

    val popup = Dialog(activity).apply {
        setContentView(binding.root)
        // A sheet along the bottom, the screen's width, so that the edit box has its room.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setOnDismissListener { onClose() }
    }

    /** Null when the system has no input method service. */
    val inputMethodManager: InputMethodManager? = activity.getSystemService(InputMethodManager::class.java)

    init {
        binding.sdiSend.setOnClickListener { sendText() }
    }

    /** Sends the trimmed input and closes the sheet; blank input sends nothing. */
    fun sendText() {
        val text = binding.sdiEdit.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        @Suppress("UNCHECKED_CAST")
        (onSubmit as (String) -> Unit).invoke(text)
        binding.sdiEdit.setText("")
        popup.dismiss()
    }
}
