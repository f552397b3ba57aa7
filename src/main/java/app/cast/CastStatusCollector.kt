/*
 * Combines the DLNA session's connection state flow with its pendingUrlFlow device flow into
 * pairs. It feeds them to CastStateCollector until the collecting coroutine is cancelled.
 */
package app.cast

import android.widget.ImageView
import android.widget.TextView
import com.pelrarix.bwandroidvideo.core.model.casting.CastConnectionState
import com.pelrarix.bwandroidvideo.core.model.casting.CastDevice
import app.cast.dlna.DlnaCastSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CastStatusCollector(
    private val dialog: CastDialog,
    private val titleView: TextView,
    private val subtitleView: TextView,
    private val iconView: ImageView,
) {
    suspend fun collect() {
        val service = dialog.service as DlnaCastSession
        // combine emits only after both flows have emitted once, then again whenever either
        // changes, pairing each new value with the other's latest one.
        val combined: Flow<Pair<CastConnectionState, CastDevice?>> = combine<CastConnectionState, CastDevice?, Pair<CastConnectionState, CastDevice?>>(
            service.connectionStateFlow,
            service.pendingUrlFlow,
        ) { state, device -> Pair(state, device) }
        combined.collect(CastStateCollector(titleView, dialog, subtitleView, iconView))
    }
}
