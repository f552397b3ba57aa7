/*
 * Builds and shows the player's "more" bottom sheet from a snapshot of the current playback state.
 * It reads speed, kernel maximum speed, sleep option, loop mode and skip config into a SheetState,
 * and wires numbered callbacks into MoreSheetActions. It then turns off host gestures and
 * assembles the dialog: content view, bottom insets, back and close buttons, dismiss and key
 * listeners, and a first IconGridPage added to the sheet's page lists. The sheet height is
 * computed from that first page and passed to the show listener before show() is called.
 */
package videodetail

import app.detail.binding.BottomSheetShowListener
import dialog.panel.OnDismissHandler as DismissHandler
import kotlinx.coroutines.CoroutineScope
import app.navigation3.MoreBottomSheet
import app.navigation3.BackKeyListener
import app.navigation3.IconGridPage
import app.navigation3.NavigatorView
import app.navigation3.SheetActionHandler
import app.navigation3.SheetClickListener
import app.navigation3.SheetState
import app.tellato.MoreSheetActions
import app.ui.applyBottomInsets

class MoreSheetOpener(
    private val controller: PlayerControls,
    private val sheetStyle: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val speed = controller.host.controller.player.getPlaybackSpeed()
        val maxSpeed = controller.currentKernel.maxSpeed
        val sleepMode = controller.sleepController.selectedOption
        val loopMode = controller.host.controller.player.getLoopMode()
        val skipConfig = controller.onPlayerRequest().loadConfig()
        // The state is a snapshot taken when the sheet opens; nothing here pushes later player
        // changes into it.
        val state = SheetState(
            speed,
            maxSpeed,
            sleepMode,
            loopMode,
            skipConfig,
        )
        // The PlayerActionCallback ids pick branches there: 3 leaves PiP, 4 is the PiP click, 5
        // opens the sleep timer, 6 the skip config, and 7 skips to the end.
        val handler = MoreSheetActions(
            PlayerActionCallback(controller, 3),
            PlayerActionCallback(controller, 4),
            PlayerActionCallback(controller, 5),
            PlayerActionCallback(controller, 6),
            PlayerCallback(controller, 2),
            PlayerCallback(controller, 3),
            PlayerCallback(controller, 4),
            PlayerCallback(controller, 5),
            PlayerActionCallback(controller, 7),
        )
        controller.host.setGesturesEnabled(false)
        val activity = controller.activity
        // Id 8 falls into PlayerActionCallback's else branch, which turns back on the host
        // gestures disabled above.
        val more = MoreBottomSheet(activity, state, handler, sheetStyle, PlayerActionCallback(controller, 8))
        val dialog = more.dialog
        val binding = more.binding
        dialog.setContentView(binding.root)
        val moreSheetRoot = binding.moreSheetRoot
        moreSheetRoot.applyBottomInsets()
        binding.moreSheetBack.setOnClickListener(SheetClickListener(more, 0))
        binding.moreSheetClose.setOnClickListener(SheetClickListener(more, 1))
        dialog.setOnDismissListener(DismissHandler(more, 23))
        dialog.setOnKeyListener(BackKeyListener(more))
        // The sheet opens on its main page
        val pageCallback = SheetActionHandler(more, 4)
        val page: NavigatorView = IconGridPage(activity, pageCallback)
        page.setNavigator(more)
        val pageView = more.wrapInScrollView(page)
        binding.moreSheetContent.addView(pageView)
        more.pages.add(page)
        more.pageViews.add(pageView)
        more.currentHeight = more.calculateHeight(page)
        more.updateHeader()
        // Read once here; the show listener keeps this value even if currentHeight changes later.
        val sheetHeight = more.currentHeight
        dialog.window?.setDimAmount(0.5f)
        dialog.setOnShowListener(BottomSheetShowListener(dialog, sheetHeight, false))
        dialog.show()
    }
}
