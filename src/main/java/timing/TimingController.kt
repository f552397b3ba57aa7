package timing

import android.content.Context
import app.player3.SegmentCacheHolder
import media.hls.DiskCache2

/**
 * Supplies the segment disk cache of [context] (kind 7), opened on first use by
 * [SegmentCacheHolder]; null when the cache can't be opened.
 */
class TimingController(val context: Context, val kind: Int) : () -> DiskCache2? {
    override fun invoke(): DiskCache2? = SegmentCacheHolder.getStore(context)
}
