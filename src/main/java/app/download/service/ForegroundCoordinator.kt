/*
 * Bundles the injected download repository and foreground observer with a public, mutable started
 * flag.
 */
package app.download.service

import app.download2.DownloadRepository
import app.network.state.ForegroundObserver
import javax.inject.Inject

class ForegroundCoordinator @Inject constructor(
    val runtimeState: DownloadRepository,
    val foregroundObserver: ForegroundObserver,
) {
    var started = false
}
