package preload

import com.att.player.ATTSeekCallback

/** Completes a seek [callback] that was not carried out (kind 0): it reports not finished. */
class SeekCompletion(val callback: ATTSeekCallback, val kind: Int) : () -> Unit {
    override fun invoke() {
        callback.onSeekComplete(false)
    }
}
