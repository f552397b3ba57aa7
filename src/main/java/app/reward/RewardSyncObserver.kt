/*
 * Sends pending reward reports and publishes each delivered one. At creation it refreshes the
 * reports and runs a send pass, then on the main thread watches network and sign-in events. A true
 * value from either starts another pass, as does onStart. Each pass sends all reports and emits
 * only Delivered results, paired with their report, on rewardFlow.
 */
package app.reward

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.pelrarix.bwandroidvideo.core.model.taskcenter.RewardReport
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RewardSyncObserver @Inject constructor(
    store: ReportStorage,
    sender: ReportSender
) : DefaultLifecycleObserver {

    val rewardRepository = PendingRewardReportManager(store, sender)
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * There are 16 extra slots, so emit does not suspend until 16 items wait on slow collectors,
     * and items emitted while there are no collectors are dropped.
     */
    private val rewardChannel = MutableSharedFlow<Pair<RewardReport, Delivered>>(
        extraBufferCapacity = 16
    )

    val rewardFlow = rewardChannel.asSharedFlow()

    init {
        scope.launch {
            // Refresh finishes before the first send pass because both run in order in this
            // coroutine.
            rewardRepository.refreshPendingReports()
            emitRewardReports()
        }
        // The collectors run while the process is at least CREATED and restart if it falls below
        // that state and comes back.
        scope.launch(Dispatchers.Main) {
            ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.CREATED) {
                        NetworkMonitor.receivedData.collect { connected ->
                            if (connected) {
                                emitRewardReports()
                            }
                        }
                    }
                }
                launch {
                    ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.CREATED) {
                        AccountChanged.connectedEvent.collect { signedIn ->
                            if (signedIn) {
                                emitRewardReports()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        scope.launch {
            emitRewardReports()
        }
    }

    private suspend fun emitRewardReports() {
        for ((report, result) in rewardRepository.deliverAllReports()) {
            if (result is Delivered) {
                rewardChannel.emit(report to result)
            }
        }
    }
}
