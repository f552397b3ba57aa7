/*
 * Routes a dialog button press by an integer kind, casting the untyped owner and data to the pair
 * that kind expects. Kind 0 applies the picked rule mode, kind 1 reports a track selection, and
 * any other kind passes the typed text to a callback. A mismatched owner or data type throws
 * ClassCastException at the cast.
 */
package app.injection

import android.content.DialogInterface
import android.widget.EditText
import androidx.media3.ui.TrackSelectionDialogBuilder
import androidx.media3.ui.TrackSelectionView
import app.rules.RuleModeSelection
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import kotlin.enums.EnumEntries
import app.input.TextInputListener

class SettingsDialogClickListener(
    private val owner: Any,
    private val data: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        when (kind) {
            0 -> {
                val activity = owner as SettingsActivity
                val entries = data as EnumEntries<RuleModeSelection>
                // which is the index of the tapped item, so it must fall inside entries; for
                // example, which 2 picks the third entry.
                activity.presenter.setRuleModeDebug(entries[which])
                dialog.dismiss()
            }

            1 -> {
                val callback = owner as TrackSelectionDialogBuilder.DialogCallback
                val trackSelectionView = data as TrackSelectionView
                callback.onTracksSelected(trackSelectionView.isDisabled, trackSelectionView.overrides)
            }

            else -> {
                val holder = owner as TextInputListener
                val editText = data as EditText
                // Null text becomes an empty string, so the callback always receives a non-null
                // value.
                holder.callback.invoke(editText.text?.toString() ?: "")
            }
        }
    }
}
