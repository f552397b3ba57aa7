package videodetail

import bottomsheet.SheetShowListener
import dialog.panel.OnDismissHandler as DismissHandler
import kotlinx.coroutines.CoroutineScope
import app.navigation3.MoreBottomSheet
import moresheet.MoreMainPage
import moresheet.MoreSheetClickListener
import moresheet.MoreSheetKeyListener
import moresheet.MoreSheetPage
import moresheet.MoreSheetPageCallback
import app.navigation3.SheetState
import app.tellato.MoreSheetActions
import ui.WindowInsetsHelper

class MoreSheetOpener(
    private val controller: PlayerControls,
    private val sheetStyle: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The sheet state is a snapshot taken at open time; it does not track later player changes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val speed = controller.host.controller.player.getPlaybackSpeed()
        val maxSpeed = controller.currentKernel.maxSpeed
        val sleepMode = controller.sleepController.mode
        val loopMode = controller.host.controller.player.getLoopMode()
        val skipConfig = controller.onPlayerRequest().loadConfig()
        val state = SheetState(
            speed,
            maxSpeed,
            sleepMode,
            loopMode,
            skipConfig,
        )
        // Arguments are positional; reordering them would bind clicks to the wrong actions, such
        // as PiP, sleep timer, skip config or skip to end.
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
        // Controls stay disabled while the sheet is open. PlayerActionCallback id 8 falls to the
        // else branch and re-enables them.
        controller.host.setControlsEnabled(false)
        val activity = controller.activity
        val more = MoreBottomSheet(activity, state, handler, sheetStyle, PlayerActionCallback(controller, 8))
        val dialog = more.dialog
        val binding = more.binding
        dialog.setContentView(binding.root)
        val moreSheetRoot = binding.moreSheetRoot
        WindowInsetsHelper.applyBottomInset(moreSheetRoot)
        binding.moreSheetBack.setOnClickListener(MoreSheetClickListener(more, 0))
        binding.moreSheetClose.setOnClickListener(MoreSheetClickListener(more, 1))
        dialog.setOnDismissListener(DismissHandler(more, 23))
        dialog.setOnKeyListener(MoreSheetKeyListener(more))
        // The sheet opens on its main page
        val pageCallback = MoreSheetPageCallback(more, 4)
        val page: MoreSheetPage = MoreMainPage(activity, pageCallback)
        page.setNavigator(more)
        val pageView = more.createPageView(page)
        binding.moreSheetContent.addView(pageView)
        // pages and pageViews receive matching entries, so both lists stay index-aligned.
        more.pages.add(page)
        more.pageViews.add(pageView)
        // The height is measured from the main page before showing, so the sheet opens at that
        // page's size.
        more.sheetHeight = more.measurePageHeight(page)
        more.refreshHeader()
        // Read once here; the show listener keeps this value even if sheetHeight changes later.
        val sheetHeight = more.sheetHeight
        // If the window is null, dimming is skipped and the sheet still shows.
        dialog.window?.setDimAmount(0.5f)
        dialog.setOnShowListener(SheetShowListener(dialog, sheetHeight, false))
        dialog.show()
    }
}
