/*
 * Receives each (connection state, device) pair and rewrites the dialog's title, status text and
 * play/pause icon from it.
 */
package app.cast

import android.widget.ImageView
import android.widget.TextView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.casting.CastConnectionState
import com.pelrarix.bwandroidvideo.core.model.casting.CastDevice
import kotlinx.coroutines.flow.FlowCollector

class CastStateCollector(
    private val titleView: TextView,
    private val dialog: CastDialog,
    private val subtitleView: TextView,
    private val iconView: ImageView,
) : FlowCollector<Pair<CastConnectionState, CastDevice?>> {

    override suspend fun emit(pair: Pair<CastConnectionState, CastDevice?>) {
        val (state, device) = pair
        // A null device gives an empty name in the title format.
        titleView.text = dialog.context.getString(R.string.cast_connected_device, device?.name ?: "")
        // Connecting, Playing, Paused and Error have their own strings, and Error also shows its
        // message; every other state shows idle.
        subtitleView.text = when (state) {
            is CastConnectionState.Connecting -> dialog.context.getString(R.string.cast_state_connecting)
            is CastConnectionState.Playing -> dialog.context.getString(R.string.cast_state_playing)
            is CastConnectionState.Paused -> dialog.context.getString(R.string.cast_state_paused)
            is CastConnectionState.Error -> dialog.context.getString(R.string.cast_state_error, state.message)
            else -> dialog.context.getString(R.string.cast_state_idle)
        }
        // The pause icon shows only while Playing, when a tap pauses; every other state shows
        // play, matching the click handler's choice.
        iconView.setImageResource(
            if (state is CastConnectionState.Playing) R.drawable.ic_pause_white_24dp
            else R.drawable.ic_play_white_24dp
        )
    }
}
