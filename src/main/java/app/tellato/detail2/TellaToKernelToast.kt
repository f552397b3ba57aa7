package app.tellato.detail2

import app.network.client.showToast
import app.player.kernel.KernelRouter
import app.player.kernel.KernelSnapshot
import app.tellato.option.KernelOption
import kotlinx.coroutines.launch

/**
 * A pick in the kernel sheet: the sheet closes; another kernel becomes the saved preference and,
 * unless the page casts ([connected]), the player manager for new players, and a toast names it.
 */
internal class TellaToKernelToast(private val host: DanmakuHost, private val connected: Boolean) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val option = value as KernelOption
        host.optionsSheet?.sheet?.dismiss()
        if (option.selected || !option.enabled) return
        val snapshot = KernelSnapshot(option.kernel)
        host.danmakuTransportState = snapshot
        host.scope.launch { host.saveTransportState(snapshot) }
        if (!connected) KernelRouter.applyPlayerManager(option.kernel)
        showToast(host.activity, option.kernel.titleRes)
    }
}
