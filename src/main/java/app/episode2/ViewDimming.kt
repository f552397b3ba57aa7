package app.episode2

import android.view.View
import app.datastore.AppUtils

/** Dims [view] to half opacity while [dimmed], as the download pages dim their inactive controls. */
internal fun AppUtils.setDimmed(view: View, dimmed: Boolean) {
    view.alpha = if (dimmed) 0.5f else 1f
}
