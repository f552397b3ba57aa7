package app.common.helpers

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

/** Short toasts. */
object ToastHelper {
    /** Shows the string resId in a short toast. */
    fun show(context: Context, @StringRes resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    /** Shows a toast built with its own view for duration at gravity and the offsets. */
    fun show(toast: Toast, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) =
        Helpers.showToast(toast, duration, gravity, xOffset, yOffset)

    /**
     * Puts message into the toast view's text and returns the y offset the toast is shown at: the
     * dimension offsetRes in pixels.
     */
    fun bindMessage(textView: TextView, message: CharSequence, context: Context, @DimenRes offsetRes: Int): Int {
        textView.text = message
        return context.resources.getDimensionPixelOffset(offsetRes)
    }
}
