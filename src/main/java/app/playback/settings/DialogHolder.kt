package app.playback.settings

import android.app.Dialog
import android.content.Context

/**
 * Holds the one dialog a screen has on show; its dismiss listener clears [dialog] again.
 */
class DialogHolder(val context: Context) {
    var dialog: Dialog? = null
}
