/*
 * Opens the download bottom sheet for the episode currently shown by a DanmakuHost when invoked as
 * a no-argument function. The receiver must be a DanmakuHost, whose downloadSheet field marks an
 * open sheet. Every path ends the pending request through CommentFitCoordinator.finishRequest,
 * either immediately or from the sheet's close callback.
 */
package app.tellato.detail2

import app.player2.BottomSheetHelper
import app.tellato.download.HostAction as DownloadSheetCallback
import app.tellato.download.TellaToDownloadRequest
import app.tellato.download.TellaToDownloadSheet
import kotlin.jvm.internal.FunctionReference

class TellaToOverlayFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        open()
        return Unit
    }

    private fun open() {
        val host = receiver as DanmakuHost
        // A sheet that is already open is not opened twice; the request ends at once with no
        // transition.
        host.downloadSheet?.let { CommentFitCoordinator.finishRequest(host.dimensions, null); return }
        val episodeViewModel = host.panelFactory()
        val item = episodeViewModel?.currentItem
        val suppressAutoplay = episodeViewModel?.suppressAutoplay == true
        val vm = episodeViewModel
        // Without a view model or a current item there is nothing to download, so the request ends
        // here.
        if (vm == null || item == null) {
            CommentFitCoordinator.finishRequest(host.dimensions, null)
            return
        }
        val request = TellaToDownloadRequest(
            seriesId = item.seriesId,
            title = item.seriesTitle,
            coverUrl = item.posterUrl,
            sourceCode = vm.currentPlaySource?.code,
            fallbackSourceIndex = vm.currentSourceIndex(),
            currentEpisodeIndex = vm.currentEpisodeIndex,
            knownEpisodeCount = vm.getEpisodes().size,
        )
        // When autoplay is suppressed no transition is captured, and null is passed to both sheets
        // and to finishRequest.
        val captured = if (suppressAutoplay) null else host.dimensions.transitionFor(vm)
        val appComponent = host.deps.tellaToDownloadPresenter()
        // The float result is truncated, so 1234.9 becomes a height of 1234 pixels.
        val sheetHeightPx = host.danmakuApiFactory(0.7f).toInt()
        // Clearing downloadSheet on close lets the next invocation open a new sheet.
        val hostCallback: TellaToClearAction = { host.downloadSheet = null; CommentFitCoordinator.finishRequest(host.dimensions, captured) }
        val activity = host.activity
        val sheet = TellaToDownloadSheet(activity, appComponent, request, sheetHeightPx, captured, hostCallback)
        val root = sheet.binding.root
        val bottomSheet = BottomSheetHelper(activity, root, captured, sheetHeightPx, DownloadSheetCallback(sheet, 0), 40)
        bottomSheet.show()
        sheet.bottomSheet = bottomSheet
        appComponent.attach(sheet)
        host.downloadSheet = sheet
    }
}
