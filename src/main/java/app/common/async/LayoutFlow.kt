/*
 * Decides whether startup proceeds now or shows a NetworkErrorDialog first. If there is no origin,
 * it waits up to 25 s for the pool to initialise. If there is still no origin, it shows a dialog
 * whose network callback runs OriginRecoveryAction. Otherwise it waits up to 2.5 s for a fetch
 * result and proceeds when online and fetchOk is not false. If not, it shows a dialog whose
 * network callback runs ConnectionRaceAction. A shared AtomicBoolean lets onProceed run at most
 * once. LifecycleCleanupObserver unregisters the watcher and dismisses the dialog when the owner
 * is destroyed.
 */
package app.common.async

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import app.caltelix.CalteLixRepository
import app.session2.SessionSyncer
import app.session2.OriginHolder
import app.core.DispatchHolder
import ui.NetworkErrorDialog
import app.net.NetworkStateHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object LayoutFlow {

    suspend fun layout(
        activity: Activity,
        owner: LifecycleOwner,
        scope: LifecycleCoroutineScope,
        manager: CalteLixRepository,
        pool: SessionSyncer,
        onOriginRecovered: () -> Unit,
        onProceed: () -> Unit
    ) {
        if (OriginHolder.origin == null) {
            // 來源尚未就緒：最多等 25 秒暖機。
            withTimeoutOrNull(25_000L) { PoolWarmupCoroutine(pool)() }
            // withTimeoutOrNull returns null on timeout instead of throwing, so the origin must be
            // checked again here.
            if (OriginHolder.origin == null) {
                // 仍無來源：顯示錯誤對話框，網路恢復時嘗試回復。
                val proceed = AtomicBoolean(false)
                val recovered = AtomicBoolean(false)
                val watcher = DispatchHolder(activity)
                val dlgRef = Ref.ObjectRef<NetworkErrorDialog?>()
                val recovery = OriginRecoveryAction(recovered, dlgRef, scope, owner, onOriginRecovered, pool, manager)
                val dialog = NetworkErrorDialog.show(activity, ProceedOnceAction(watcher, proceed, onProceed), recovery)
                // With no dialog to wait on, proceed straight away. The compareAndSet keeps this
                // from running twice with the dialog's proceed action.
                if (dialog == null) {
                    if (proceed.compareAndSet(false, true)) onProceed()
                } else {
                    // recovery was built before the dialog existed, so it reads the dialog through
                    // this reference, which is filled only now.
                    dlgRef.element = dialog
                    owner.lifecycle.addObserver(LifecycleCleanupObserver(watcher, dialog))
                    // Every network event launches recovery on Main, but OriginRecoveryAction's
                    // compareAndSet on recovered lets only the first one do any work.
                    watcher.registerNetwork { scope.launch(Dispatchers.Main) { recovery() } }
                }
                return
            }
        }
        // Both configs are read under the repository lock so they are seen together.
        val fetched = synchronized(manager._configMutex) { manager.pendingConfig != null || manager.cachedConfig != null }
        // 有網路但設定尚未取得：最多等 2.5 秒。
        if (!fetched && NetworkStateHolder.isOnline && manager.fetchOk == null) {
            // Polls every 100 ms. If fetchOk is set after 300 ms, this returns then; if it is
            // never set, it gives up at 2.5 s.
            withTimeoutOrNull(2_500L) { ReadyPollCoroutine(manager)() }
        }
        // A fetchOk that is still null also proceeds when online. Online with false, or offline
        // with any value, falls through to the dialog.
        if (NetworkStateHolder.isOnline && manager.fetchOk != false) {
            onProceed()
            return
        }
        val proceed = AtomicBoolean(false)
        val watcher = DispatchHolder(activity)
        val dialog = NetworkErrorDialog.show(activity, ProceedOnceAction(watcher, proceed, onProceed), null)
        // Same fallback as above: with no dialog shown, proceed once and stop.
        if (dialog == null) { if (proceed.compareAndSet(false, true)) onProceed(); return }
        owner.lifecycle.addObserver(LifecycleCleanupObserver(watcher, dialog))
        // On this path, network events only refresh the config for the dialog; there is no origin
        // recovery.
        watcher.registerNetwork(ConnectionRaceAction(scope, manager, owner, dialog))
    }
}
