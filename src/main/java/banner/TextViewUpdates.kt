package banner

import android.widget.TextView

object TextViewUpdates {
    /** Sets [text] on [view] only when it differs from what is shown, sparing a relayout. */
    @JvmStatic
    fun updateText(view: TextView, text: CharSequence?) {
        if (view.text.toString() != text?.toString()) view.text = text
    }
}
