/*
 * Two predicates over chunk indexes, built from the loader's read markers, its recent-use check
 * and the shared segment list. SegmentFilter decides what to keep, and EvictionFilter decides what
 * may be dropped.
 */
package media.hls

// 保留判定:index 为 lastRead/pendingRead/readAhead、近期使用过,
//   或落在任一段 [sequence - 1, sequence + 6) 内时返回 true
internal class SegmentFilter(
  private val loader: DirectChunkLoader,
  private val segments: ArrayList<MediaSegment>,
) : (Long) -> Boolean {

  override fun invoke(index: Long): Boolean {
    if (index == loader.lastRead ||
      index == loader.pendingRead ||
      index == loader.readAhead ||
      loader.hasRecent(index)
    ) return true
    if (segments.isEmpty()) return false
    // The keep window starts one index early: a segment with sequence 10 keeps 9 through 15.
    // EvictionFilter's window at 111 starts at 10.
    return segments.any { index >= it.sequence - 1 && index < it.sequence + 6 }
  }
}

// 回收判定:index 不在任一段 [sequence, sequence + 6) 内、非近期使用且不等于 lastRead 时返回 true
internal class EvictionFilter(
  private val segments: ArrayList<MediaSegment>,
  private val loader: DirectChunkLoader,
) : (Long) -> Boolean {

  override fun invoke(index: Long): Boolean {
    if (segments.any { index >= it.sequence && index < it.sequence + 6 }) return false
    return !loader.hasRecent(index) && index != loader.lastRead
  }
}
