package videodetail

import app.player.PlayerController
import app.player.kernel.SpeedRange

/** Switches the detail player's kernel and keeps the one in use (EventDispatchAdapter kind 24). */
class KernelSwitcher(val player: PlayerController, var currentKernel: SpeedRange)
