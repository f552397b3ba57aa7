package media.hls

class PoolTask(
    val owner: SegmentFetcher,
    val pool: Lease,
    val kind: Int) : () -> Unit {
    /**
     * kind 0/1 acquire/release the media pool. Any other kind uses the control pool.
     */
    override fun invoke() {
        when (kind) {
            0 -> owner.mediaPool.acquire(pool)
            1 -> owner.mediaPool.release(pool)
            2 -> owner.controlPool.acquire(pool)
            else -> owner.controlPool.release(pool)
        }

    }
}
