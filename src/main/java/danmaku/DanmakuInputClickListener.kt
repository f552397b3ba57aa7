/*
 * Routes clicks in the style picker by action code: 0 dismisses the panel, 1 switches between
 * keyboard and palette, and any other value confirms.
 */
package danmaku

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

class DanmakuInputClickListener(
    private val panel: StylePickerDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> panel.dismiss()
            1 -> {
                // Each click flips editable: when set, it is cleared and the keyboard is shown for
                // the edit field; when clear, it is set, the palette tinted and the keyboard
                // hidden.
                if (panel.editable) {
                    panel.editable = false
                    panel.edit.requestFocus()
                    panel.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(panel.edit, 1)
                } else {
                    panel.editable = true
                    panel.palette.setColorFilter(ContextCompat.getColor(panel.context, 2131099812))
                    panel.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(panel.edit.windowToken, 0)
                }
            }
            else -> panel.confirm()
        }
    }
}
