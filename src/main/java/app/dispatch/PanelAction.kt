package app.dispatch

import player.sleeptimer.AfterCurrentOption

/** Actions bound to an [OfflinePlayerPresenter]. Kinds 0 and 1 undo what opening the kernel sheet / video size dialog turned off; any other kind
 *  applies the selected sleep option when it is [AfterCurrentOption] and returns whether it did. */
class PanelAction(
    val owner: OfflinePlayerPresenter,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> { owner.playerController.setOrientationDetection(true)
                Unit
        }
        1 -> { owner.playerController.setGesturesEnabled(true)
                Unit
        }
        else -> { val n = owner.overlayController
                // Returns false and changes nothing unless the selected option is
                // AfterCurrentOption. True tells the caller the selection was applied.
                if (n.selectedOption == AfterCurrentOption) {
                    n.showDialog(true)
                    true
                } else {
                    false
                }
        }
    }
}
