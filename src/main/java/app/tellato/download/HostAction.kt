/*
 * Runs one of three sheet-level actions chosen by code. Code 0 drops the sheet reference, detaches
 * the presenter and runs headerBinder. Code 1 starts DownloadActivity. Any other code dismisses
 * the sheet, or detaches the presenter directly when no sheet is set.
 */
package app.tellato.download

import android.content.Intent
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity

class HostAction(
    private val host: TellaToDownloadSheet,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                host.bottomSheet = null
                host.presenter.detach()
                host.headerBinder.invoke()
            }
            1 -> host.activity.startActivity(Intent(host.activity, DownloadActivity::class.java))
            else -> host.bottomSheet?.dismiss() ?: host.presenter.detach()
        }
    }
}
