package app.tellato.detail2

import app.player2.BottomSheetHelper
import app.tellato.download.DownloadSheetCallback
import app.tellato.download.TellaToDownloadRequest
import app.tellato.download.TellaToDownloadSheet
import kotlin.jvm.internal.FunctionReference

class TellaToOverlayFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReference(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        val host = receiver as DetailHost
        // While a download sheet is showing, this only clears layoutFlow, so a second sheet is
        // never opened.
        host.downloadSheet?.let { host.layoutFlow.clear(); return }
        val episodeViewModel = host.episodeProvider()
        val item = host.itemProvider()
        val suppressAutoplay = episodeViewModel?.suppressAutoplay == true
        val vm = episodeViewModel
        // Without both a view model and an item, no request can be built, so layoutFlow is cleared
        // as on the open-sheet path.
        if (vm == null || item == null) {
            host.layoutFlow.clear()
            return
        }
        val request = TellaToDownloadRequest(
            seriesId = item.seriesId,
            seriesTitle = item.seriesTitle,
            posterUrl = item.posterUrl,
            sourceCode = vm.currentPlaySource?.code,
            sourceIndex = vm.findCurrentSourceIndex(),
            episodeIndex = vm.episodeIndex,
            episodeCount = vm.episodes2.size,
        )
        // With autoplay suppressed, no slide-in is created and null is passed on instead.
        val captured = if (suppressAutoplay) null else host.layoutFlow.createSlideIn(vm)
        val appComponent = host.appComponent.tellaToDownloadPresenter()
        // The result is truncated, so 1680.9f becomes 1680.
        val sheetHeightPx = host.dimenProvider(0.7f).toInt()
        val hostCallback = DetailHostCallback(host, captured, 0)
        val activity = host.activity
        val sheet = TellaToDownloadSheet(activity, appComponent, request, sheetHeightPx, captured, hostCallback)
        val root = sheet.binding.root
        val bottomSheet = BottomSheetHelper(activity, root, captured, sheet.peekHeight, DownloadSheetCallback(sheet, 0), 40)
        bottomSheet.show()
        sheet.bottomSheet = bottomSheet
        appComponent.attach(sheet)
        // This is stored last, so the guard at the top sees the sheet on the next call.
        host.downloadSheet = sheet
    }
}
