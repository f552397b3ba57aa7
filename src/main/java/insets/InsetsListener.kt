package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Applies window insets to a view, on top of the padding it had before any insets. */
interface InsetsListener {
    fun onApplyInsets(view: View, compat: WindowInsetsCompat, paddingState: PaddingState): WindowInsetsCompat
}
