package theme

import android.graphics.Color
import androidx.annotation.ColorInt

/** The colours the app's pages are drawn with now; [current] is swapped when the look changes. */
class AppTheme(@ColorInt val backgroundColor: Int) {
    companion object {
        /** Pages are drawn on white until another look is applied. */
        @JvmStatic
        var current: AppTheme = AppTheme(Color.WHITE)
    }
}
