package videodetail

import app.player.PlayerController
import app.player.kernel.SpeedRange

/**
 * Switches the detail player's kernel and keeps the one in use (EventDispatchAdapter kind 24): the
 * player's own, so the stored kernel the page applies once it has read it counts as in use.
 */
class KernelSwitcher(val player: PlayerController) {
    var currentKernel: SpeedRange
        get() = player.currentKernel
        set(value) { player.currentKernel = value }
}
