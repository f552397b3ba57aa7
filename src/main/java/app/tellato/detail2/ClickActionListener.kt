/*
 * Serves several chrome buttons with one listener class, picking the behaviour by the action code
 * fixed at construction. Codes 0, 2 and 3 forward a non-negative adapter position from
 * owner.callbacks() to a host callback or to loadDanmakuFor. Code 1 flips the danmaku setting and
 * shows the result on the overlay. Any other code toggles pinned mode.
 */
package app.tellato.detail2

import android.view.View
import com.pelrarix.bwandroidvideo.R

internal class ClickActionListener(
    private val owner: TellaToDetailChromeController,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val adapterPosition = (owner.callbacks() as Number).toInt()
                if (adapterPosition >= 0) {
                    // A null firstCallback makes the click a no-op.
                    owner.host.firstCallback?.invoke(adapterPosition)
                }
            }
            1 -> {
                val host2 = owner.host
                val pipManager = host2.playerHost

                // Without a playerHost the click does nothing.
                if (pipManager != null) {
                    val engine = pipManager.playbackCoordinator
                    val currentSettings = engine.settings
                    // copy keeps every other setting and flips only enabled.
                    val newSettings = currentSettings.copy(enabled = !currentSettings.enabled)
                    engine.applySettings(newSettings)
                    val overlay = engine.receiverRegistry.overlay
                    // Settings are read again after applySettings, so the label shows the value
                    // actually applied.
                    val nextState = if (engine.settings.enabled) {
                        R.string.sdk_danmaku_enabled
                    } else {
                        R.string.sdk_danmaku_disabled
                    }
                    overlay.setText(nextState)
                }
            }
            2 -> {
                val adapterPosition = (owner.callbacks() as Number).toInt()
                if (adapterPosition >= 0) {
                    owner.host.loadDanmakuFor(adapterPosition)
                }
            }
            3 -> {
                val adapterPosition = (owner.callbacks() as Number).toInt()
                if (adapterPosition >= 0) {
                    owner.host.secondCallback?.invoke(adapterPosition)
                }
            }
            else -> {
                // Toggles the overlay chrome and propagates it to every feed item.
                val host2 = owner.host
                host2.pinned = !host2.pinned
                // Pinned true hides the top bar and scrim with GONE, so their layout space is
                // freed as well.
                host2.topBar.root.visibility = if (host2.pinned) View.GONE else View.VISIBLE
                host2.binding.topScrim.visibility = if (host2.pinned) View.GONE else View.VISIBLE
                // Holders without a detailUiController are skipped.
                for (holder in host2.feedViewHolders) {
                    holder.detailUiController?.setControlsHidden(host2.pinned)
                }
            }
        }
    }
}
