package app.ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelrarix.bwandroidvideo.R

/**
 * Pads [view] by the system bars on top and bottom. The padding is the view's first padding plus
 * the inset, kept under the same tags as applyTopInsets and applyBottomInsets, so repeated calls
 * and dispatches do not add up.
 */
fun applySystemBarInsets(view: View) {
    val top = readOrStoreInset(R.id.initial_top, view.paddingTop, view)
    val bottom = readOrStoreInset(R.id.nav_initial_bottom, view.paddingBottom, view)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, top + bars.top, v.paddingRight, bottom + bars.bottom)
        insets
    }
    ViewCompat.requestApplyInsets(view)
}
