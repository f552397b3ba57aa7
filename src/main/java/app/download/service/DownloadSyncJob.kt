package app.download.service

import app.download2.DownloadFlowHolder
import app.history.sync.TransformingFlow
import app.network.state.ProcessForegroundObserver
import app.preferences.PreferenceFlowMapper
import app.repository.DownloadFlowOperator
import com.pelrarix.bwandroidvideo.App
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

class DownloadSyncJob(
    private val coordinator: ForegroundCoordinator,
    private val app: App,
) {
    suspend fun run() {
        // Throws ClassCastException unless runtimeState is a DownloadFlowHolder.
        val stateFlow = (coordinator.runtimeState as DownloadFlowHolder).stateFlow
        // Whether the queue holds pending items (DownloadFlowOperator's last kind).
        val mappedFlow = (
            flow<Any?> {
                stateFlow.collect(DownloadFlowOperator(this, 13))
            }
        ).distinctUntilChanged()
        // The foreground observer must likewise be a ProcessForegroundObserver.
        val startedFlow = (coordinator.foregroundObserver as ProcessForegroundObserver)
            .startedFlow
        // Combines the mapped runtime state with the foreground state before collecting.
        val combinedFlow = (
            TransformingFlow(
                mappedFlow,
                startedFlow,
                AndCombiner(3, null)
            )
        ).distinctUntilChanged()
        val maxCountFlow = PreferenceFlowMapper(
            coordinator,
            app,
            17
        )
        // Suspends until the combined flow completes or the caller is cancelled. Each combined
        // value goes to the operator, which passes only true values on to the service start.
        combinedFlow.collect(
            DownloadFlowOperator(
                maxCountFlow,
                12
            )
        )
    }
}
