package app.player4

import com.pelrarix.bwandroidvideo.player.BwExo2PlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory

/** What the feed's precaching asks of the player: the Exo switch's preferences file and key, and whether Exo plays now. */
object PlayerSupport {
    const val PLAYER_PREFS = "player_prefs"
    const val KEY_EXO_KERNEL = "exo_kernel"

    /** True while the global play manager is the Exo one (whose cache the precache fills). */
    @JvmStatic
    fun isExoKernelActive(): Boolean = PlayerFactory.getPlayManager() is BwExo2PlayerManager
}
