package toast

import android.content.Context
import androidx.annotation.StringRes

/** Shows the string [resId] in the app's toast, from this context. */
fun Context.showToast(@StringRes resId: Int) = app.network.client.showToast(this, resId)
