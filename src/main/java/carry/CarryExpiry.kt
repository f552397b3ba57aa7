package carry

import app.player3.ProbeLog
import media.hls.ConnectionHolder
import media.hls.RequestLoader

/**
 * Runs when a kept media pool's time is up (kind 25): if [lease] is still the one [carrier] keeps,
 * the carrier lets go of it and hands its pool back.
 */
class CarryExpiry(val carrier: RequestLoader, val lease: ConnectionHolder, val kind: Int) : Runnable {
    override fun run() {
        val expired = synchronized(carrier.lock) {
            (carrier.pool === lease).also { if (it) carrier.pool = null }
        }
        if (!expired) return
        ProbeLog.log(4, "media_carry_expired", "connections" to lease.connectionPool.connectionCount())
        carrier.timer(lease.connectionPool)
    }
}
