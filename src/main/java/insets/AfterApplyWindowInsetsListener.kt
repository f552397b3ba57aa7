package insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Lets the view apply the insets as it would by default, then hands the system bar insets to
 * [onInsets]; the insets pass on unconsumed.
 */
class AfterApplyWindowInsetsListener(
    private val onInsets: (Insets) -> Unit,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val result = ViewCompat.onApplyWindowInsets(v, insets)
        onInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        return result
    }
}
