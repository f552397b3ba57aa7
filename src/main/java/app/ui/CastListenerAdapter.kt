/*
 * Serves three callback roles from two ints. basePadding is the padding base for insets and also
 * the int passed on in the other two callbacks, and typeHint selects which method those callbacks
 * call.
 */
package app.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import com.meishu.sdk.core.ad.recycler.DownloadStatusListener

class CastListenerAdapter(val basePadding: Int, val typeHint: Int) : 
    OnApplyWindowInsetsListener, com.meishu.sdk.core.download.a_2.c, ListenerSet.Event<Player.Listener> {

    /**
     * Bottom padding is basePadding plus the larger of the system bar and keyboard bottoms, e.g.
     * 16 + max(48, 800) = 816. It is rebuilt from basePadding each time, so repeated insets don't
     * add up.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val bottomOverlay = Math.max(systemBars.bottom, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, basePadding + bottomOverlay)
        return insets
    }

    /**
     * basePadding is sent as the int argument: typeHint 1 passes it as a playback state, and any
     * other value as a repeat mode.
     */
    override fun invoke(target: Player.Listener) {
        when (typeHint) {
            // RemoteCastPlayer's two (int, listener) notifications, in the order the player declares them.
            1 -> target.onPlaybackStateChanged(basePadding)
            else -> target.onRepeatModeChanged(basePadding)
        }
    }

    override fun a(listener: DownloadStatusListener?) {
        when (typeHint) {
            3 -> com.meishu.sdk.core.download.a_2.a(basePadding, listener)
            else -> com.meishu.sdk.core.download.a_2.b(basePadding, listener)
        }
    }
}
