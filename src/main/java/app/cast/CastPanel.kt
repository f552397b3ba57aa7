/*
 * Binds the cast device picker layout to a DlnaCastSession: a device list, back and reconnect
 * buttons, and status views driven by the session's flows. bindViews wires up the RecyclerView and
 * both buttons. It then launches a coroutine in the lifecycle scope that combines the device list
 * with the connection state and refreshes every view on each emission. The launched Job is kept in
 * collectJob so that a caller can cancel the collection.
 */
package app.cast

import com.pelrarix.bwandroidvideo.R
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cast.dlna.CastServiceContract
import app.cast.dlna.DlnaCastSession
import com.pelrarix.bwandroidvideo.core.model.casting.CastConnectionState
import com.pelrarix.bwandroidvideo.core.model.casting.CastDevice
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The service must be a DlnaCastSession, because bindViews and ButtonClickListener both cast it to
 * that type.
 */
class CastPanel(private val root: View, val service: CastServiceContract, private val scope: LifecycleCoroutineScope, private val onDeviceClick: (CastDevice) -> Unit, val onBackClick: () -> Unit) {
    private val adapter = CastDeviceAdapter(onDeviceClick)
    var collectJob: Job? = null

    /**
     * Each call adds another spacing decoration to the list and starts another collector.
     */
    fun bindViews() {
        val rv = root.findViewById<RecyclerView>(R.id.rvCastDevices)
        rv.layoutManager = LinearLayoutManager(root.context)
        rv.addItemDecoration(SpacingItemDecoration(root.resources.getDimensionPixelSize(R.dimen.lib_single_space)))
        rv.adapter = adapter
        root.findViewById<View>(R.id.ivCastBackCenter).setOnClickListener(ButtonClickListener(this, 0))
        root.findViewById<View>(R.id.tvCastReconnect).setOnClickListener(ButtonClickListener(this, 1))
        // combine emits once both flows have a value and again whenever either one changes, so the
        // list and the status views always reflect the same pair.
        collectJob = scope.launch {
            val session = service as DlnaCastSession
            combine(session.devices, session.connectionStateFlow) { devices, connectionState ->
                devices to connectionState
            }.collect { (devices, connectionState) ->
                adapter.submitList(devices)
                val progressBar = root.findViewById<ProgressBar>(R.id.pb_cast_scanning)
                val tvScanning = root.findViewById<TextView>(R.id.tv_cast_scanning)
                // The error text shows only in the Error state.
                root.findViewById<TextView>(R.id.tv_cast_error).visibility = if (connectionState is CastConnectionState.Error) View.VISIBLE else View.GONE
                // Searching and Connecting show the spinner and scanning text in place of the
                // list, and every other state shows the list.
                val isScanning = connectionState is CastConnectionState.Searching || connectionState is CastConnectionState.Connecting
                val scanningVisibility = if (isScanning) View.VISIBLE else View.GONE
                progressBar.visibility = scanningVisibility
                tvScanning.visibility = scanningVisibility
                root.findViewById<RecyclerView>(R.id.rvCastDevices).visibility = if (isScanning) View.GONE else View.VISIBLE
                root.findViewById<TextView>(R.id.tv_cast_empty).visibility = View.GONE
                // Reconnect, whose click calls connect(), appears only in the Error state,
                // alongside the error text.
                root.findViewById<View>(R.id.tvCastReconnect).visibility = if (connectionState is CastConnectionState.Error) View.VISIBLE else View.GONE
                val castIconButton = root.findViewById<AppCompatImageView>(R.id.tv_cast_icon_button)
                // Only Playing counts as connected, and every other state dims the cast icon to
                // 60% opacity.
                val isConnected = connectionState is CastConnectionState.Playing
                val connectedAlpha = if (isConnected) 1.0f else 0.6f
                castIconButton.alpha = connectedAlpha
            }
        }
    }
}
