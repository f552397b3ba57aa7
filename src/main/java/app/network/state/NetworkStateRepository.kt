/*
 * Combines the network type, download settings and process foreground state into one BooleanState
 * flow. Each emission from any of the three sources recomputes both value and enabled, and equal
 * results are dropped.
 */
package app.network.state

import app.settings.download.DownloadRequestRef
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class NetworkStateRepository
    @Inject
    constructor(
        observer: ConnectivityObserver,
        settingsStore: DownloadRequestRef,
        foregroundObserver: ForegroundObserver,
    ) {
        val state =
            combine(
                observer.state,
                settingsStore.settingsFlow,
                foregroundObserver.startedFlow,
            ) { networkType, settings, isForeground ->
                val cellularPreferenceEnabled = settings.allowCellularDownload
                // Cellular use needs the cellular preference, and in the background it also needs
                // the background preference. For example, allowCellularDownload true,
                // allowCellularBackgroundDownload false and not in the foreground gives false.
                val cellularOperationAllowed =
                    cellularPreferenceEnabled &&
                        (isForeground || settings.allowCellularBackgroundDownload)
                when (networkType) {
                    // Wi-Fi and Ethernet give true with enabled false, whatever the settings.
                    NetworkType.WIFI, NetworkType.ETHERNET -> {
                        BooleanState(
                            value = true,
                            enabled = false,
                        )
                    }
                    // UNKNOWN, the monitor's initial value, is treated like cellular, and enabled
                    // is the inverse of value here.
                    NetworkType.CELLULAR, NetworkType.UNKNOWN -> {
                        BooleanState(
                            value = cellularOperationAllowed,
                            enabled = !cellularOperationAllowed,
                        )
                    }
                    NetworkType.OTHER -> {
                        BooleanState(
                            value = cellularOperationAllowed,
                            enabled = false,
                        )
                    }
                    // With no network the settings are ignored.
                    NetworkType.NONE -> {
                        BooleanState(
                            value = false,
                            enabled = true,
                        )
                    }
                }
            }.distinctUntilChanged()

        init {
            // Derived flow that is built here but never collected.
            state.map { it.value }.distinctUntilChanged()
        }
    }
