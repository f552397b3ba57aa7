package app.dispatch

import app.player.kernel.KernelLabel
import player.sleeptimer.SleepOption

/** Callbacks bound to an [OfflinePlayerPresenter]: kind 0 selects a kernel without a panel,
 *  any other kind hands a sleep option to the overlay controller. */
class PanelCallback(
    val owner: OfflinePlayerPresenter,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kind 0 passes a null panel, unlike the shared callback that passes the open selection
     * dialog.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { val f1 = p1 as KernelLabel
                owner.selectMode(f1, null)
                Unit
            }
        else -> { val f1 = p1 as SleepOption
                val n = owner.overlayController
                n.selectOption(f1)
                Unit
            }
    }
}
