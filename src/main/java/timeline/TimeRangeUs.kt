package timeline

/** A packet's PTS and DTS in microseconds; Long.MIN_VALUE marks an unknown value. */
class TimeRangeUs(val ptsUs: Long, val dtsUs: Long)
