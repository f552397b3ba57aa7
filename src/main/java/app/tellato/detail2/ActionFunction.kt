/*
 * Runs one of two actions for the detail chrome, chosen by the integer code given at construction.
 * Code 0 returns the player's duration. Any other code reads the current adapter position from
 * owner.callbacks(). It then either hands that position to the host's scroll runnable or opens a
 * share chooser for the item at that position, and returns Unit.
 */
package app.tellato.detail2

import android.content.Intent
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

internal class ActionFunction(
    private val owner: TellaToDetailChromeController,
    private val action: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (action) {
        0 -> {
            val binding2 = owner.binding
            // Yields 0L while this player does not own playback, so callers never read a duration
            // from a player that is not active.
            if (binding2.player.isPlaybackOwner) binding2.player.durationMs else 0L
        }
        else -> {
            val host2 = owner.host
            // The callbacks() result must be a Number; a negative position means there is no
            // current item, and the action then does nothing.
            val adapterPosition = (owner.callbacks() as Number).toInt()
            if (adapterPosition >= 0) {
                val scrollRunnable = host2.scrollRunnable
                // A scroll runnable, when set, takes precedence over sharing.
                if (scrollRunnable != null) {
                    scrollRunnable(adapterPosition)
                } else {
                    val item = host2.itemProvider(adapterPosition) as TellaToItem?
                    if (item != null) {
                        val ctx = host2.binding.root.context
                        val text = ctx.getString(
                            R.string.sdk_share_text,
                            item.seriesTitle,
                            ctx.getString(R.string.sdk_app_name),
                        )
                        val shareTitle = ctx.getString(R.string.sdk_share)
                        val send = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, text)
                        }
                        // From API 31 a PendingIntent must state its mutability explicitly, so
                        // FLAG_MUTABLE is added there.
                        val flag = if (android.os.Build.VERSION.SDK_INT >= 31) {
                            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_MUTABLE
                        } else {
                            android.app.PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        // The receiver is notified once the user picks a share target.
                        val pi = android.app.PendingIntent.getBroadcast(
                            ctx, 23070,
                            Intent(ctx, com.pelrarix.bwandroidvideo.core.share.ShareCompletionReceiver::class.java),
                            flag,
                        )
                        val chooser = Intent.createChooser(
                            send,
                            shareTitle,
                            pi.intentSender,
                        )
                        // Read-URI permission is granted only when the send intent carries clip
                        // data.
                        if (send.clipData != null) {
                            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        ctx.startActivity(chooser)
                    }
                }
            }
            Unit
        }
    }
}
