/*
 * Deferred pool action: kinds 0 and 1 adopt or release the lease in the media pool, and kind 2 or
 * any other kind does the same in the control pool.
 */
package media.hls

class PoolTask(
    val owner: SegmentFetcher,
    val pool: Lease,
    val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.mediaPool.adoptConnection(pool)
            1 -> owner.mediaPool.releaseConnection(pool)
            2 -> owner.controlPool.adoptConnection(pool)
            else -> owner.controlPool.releaseConnection(pool)
        }

    }
}
