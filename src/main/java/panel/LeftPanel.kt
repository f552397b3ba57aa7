package panel

import app.player.kernel.SpeedRange
import app.player2.BottomSheetHelper

/** The kernel picker sheet: the sheet itself and what choosing a kernel does. */
class LeftPanel(
    val sheet: BottomSheetHelper,
    val selectAction: (SpeedRange) -> Unit,
)
