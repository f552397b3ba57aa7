package app.common.helpers

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short toasts. */
object ToastHelper {
    /** Shows the string resId in a short toast. */
    fun show(context: Context, @StringRes resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
