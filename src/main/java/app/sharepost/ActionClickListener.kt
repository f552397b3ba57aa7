package app.sharepost

import android.view.View

/**
 * Click listener for the share side panel; [action] selects the handler.
 */
internal class ActionClickListener(private val host: ShareSidePanelDialog, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Actions 0 and 1 both mark the poster loaded, and every value above 2 shares.
        when (action) {
            0 -> host.setPosterLoaded(true)
            1 -> host.setPosterLoaded(true)
            2 -> host.listener.saveToAlbum(host)
            else -> host.listener.share(host)
        }
    }
}
