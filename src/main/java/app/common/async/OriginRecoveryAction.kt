package app.common.async

import androidx.lifecycle.LifecycleOwner
import app.caltelix.CalteLixRepository
import ui.NetworkErrorDialog
import app.session2.SessionSyncer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class OriginRecoveryAction(
    private val done: AtomicBoolean,
    private val dlg: Ref.ObjectRef<NetworkErrorDialog?>,
    private val scope: CoroutineScope,
    private val owner: LifecycleOwner,
    private val onOriginRecovered: () -> Unit,
    private val pool: SessionSyncer,
    private val manager: CalteLixRepository,
) : () -> Unit {

    override fun invoke() {
        // The shared flag makes recovery run once even if network callbacks repeat.
        if (done.compareAndSet(false, true)) {
            dlg.element?.updateOfflineButton(true)
            // The pool starts before the config refresh, and the callback fires only after both
            // finish. The dialog then goes (unless the owner is destroyed), and its dismissal lets
            // the start proceed.
            scope.launch {
                pool.start()
                manager.refreshConfig()
                onOriginRecovered()
                dlg.element?.let { withContext(Dispatchers.Main, DismissDialogAction(owner, it, null) as suspend CoroutineScope.() -> Unit) }
            }
        }
    }
}
