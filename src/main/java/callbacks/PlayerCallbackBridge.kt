package callbacks

import app.player.PlaybackCallbacks
import app.videodetail.action.ButtonStyle
import detailui.DetailPlayerCallbacks

/**
 * What the detail player is handed as its callbacks: the playback callbacks of [detail], plus
 * the portrait buttons (more, share, download, comments). Any open panel is closed before a new
 * one opens over the player.
 */
class PlayerCallbackBridge(
    val detail: DetailPlayerCallbacks,
    val share: () -> Unit,
    val dismissPanels: () -> Unit,
    val close: () -> Unit,
    val actionClick: (ButtonStyle) -> Unit,
) : PlaybackCallbacks by detail {
    fun onMoreClick() {
        dismissPanels()
        detail.openMenu()
    }

    fun onShareClick() = share()

    fun onDownloadClick() {
        dismissPanels()
        detail.openDownload()
    }

    fun onCommentClick() {
        dismissPanels()
        detail.openComments()
    }

    fun onSourceClick() {
        dismissPanels()
        actionClick(ButtonStyle.SWITCH_SOURCE)
    }

    override fun onStopRequest() = close()
}
