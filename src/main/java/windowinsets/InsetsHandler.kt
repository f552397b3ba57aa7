package windowinsets

import androidx.core.view.WindowInsetsCompat

/** Lays its views out for the window insets it is handed. */
fun interface InsetsHandler {
    fun applyInsets(insets: WindowInsetsCompat)
}
