/*
 * Loads notice data on the IO dispatcher and commits the store only if the load succeeds, then
 * clears the pending flag and updates the dialog. On success the dismiss callback runs and the
 * dialog is closed; on failure the dialog stays open with its loading indicator hidden. The dialog
 * is left alone when none is referenced or the owner is destroyed.
 */
package app.common.async

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.data.notice.NoticeLoader
import app.data.prefs.NoticeStore
import app.notice.NoticeDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopupDismissCoroutine(
    val pendingFlag: AtomicBoolean,
    val dialogRef: Ref.ObjectRef<*>,
    val owner: LifecycleOwner,
    val onDismiss: () -> Unit,
    val loader: NoticeLoader,
    val target: NoticeStore,
) {
    suspend fun run() {
        val ok = withContext(Dispatchers.IO) { loader.load() }
        if (ok) {
            withContext(Dispatchers.IO) { target.commit() }
        }
        // Cleared before the dialog checks so the flag resets even when the method returns early.
        pendingFlag.set(false)
        val dlg = dialogRef.element as NoticeDialog? ?: return
        // The dialog may outlive its screen; do not touch it once the owner is gone.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        if (ok) {
            onDismiss()
            runCatching { dlg.dismiss() }
        } else {
            dlg.showLoading(false)
        }
    }
}
