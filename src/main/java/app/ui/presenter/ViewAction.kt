/*
 * Runnable that does one of three things to a view, chosen by kind: runs a function over its
 * scrollable targets, hides it, or shows the soft keyboard for it.
 */
package app.ui.presenter

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.overscroll.ScrollTargets
import app.tellato.SwitchFunction1

public class ViewAction(private val view: View, private val kind: Int) : Runnable {

    public override fun run() {
        when (kind) {
            // Kind 0 hands SwitchFunction1(29) to ScrollTargets for each scrollable reached from
            // the view, then returns.
            0 -> {
                ScrollTargets.forEachScrollable(view, SwitchFunction1(29))
                return
            }
            // Kind 1 sets the view GONE and resets alpha to 1, so it is opaque if shown again.
            1 -> {
                val i = app.ui.RequestDefaults.DEFAULT_FLAGS
                view.setVisibility(8)
                view.setAlpha(1.0f)
                return
            }
            else -> {}
        }
        // Any other kind falls through to here and asks the input method manager to show the
        // keyboard.
        val imm = ContextCompat.getSystemService(view.getContext(), InputMethodManager::class.java)
        (imm as InputMethodManager).showSoftInput(view, 1)
    }
}
