package app.player3

import app.velriro.SettingsBinder
import com.att.player.ATTPlayerError
import com.att.player.ATTStage

/**
 * One loading session of a playback source (HLS playlist, direct progressive stream, or a probe
 * that picks one of them): [prepare] blocks until the source is usable or has failed, [seek] opens
 * a read from a position in microseconds, [stop] cancels pending work and [release] frees it.
 */
interface PlayerSession {
    /** The stage a failure now would be reported in; null when not known yet. */
    val stage: ATTStage?

    /** Total duration in microseconds, or null while unknown. */
    val position: Long?

    /** Null on success, otherwise the error that ends this session. */
    fun prepare(): ATTPlayerError?

    fun seek(usec: Long): SettingsBinder

    /** Sessions whose loading does not depend on the rate keep this default. */
    fun setSpeed(speed: Float) {}

    fun setMuted(muted: Boolean)

    fun setSuspended(suspended: Boolean)

    fun stop()

    fun release()
}
