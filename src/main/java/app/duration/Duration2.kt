package app.duration

internal abstract class Duration2 : Comparable<Duration2?> {
    companion object {
        @JvmField
        val zero: Int = 0

        init {
            // Makes sure DurationChecks is initialised before the limits below.
            DurationChecks.level
        }

        /** Raw value of the positive infinite duration. */
        @JvmField
        val INFINITE_RAW: Long = Long.MAX_VALUE

        /** Raw value of the negative infinite duration. */
        @JvmField
        val NEG_INFINITE_RAW: Long = -9223372036854775805L

        /** Whole milliseconds of the zero duration, stored in nanoseconds. */
        @JvmStatic
        fun zeroInWholeMilliseconds(): Long {
            // The raw value is fixed at zero, so unitBit is 0 and the nanosecond branch always
            // runs.
            val rawValue = 0L
            var result = 0L
            // The lowest bit of the raw value tells the storage unit: 0 for nanoseconds, 1 for milliseconds.
            val unitBit = rawValue.toInt() and 1
            // Only nanosecond or infinite raw values are converted. A finite millisecond raw value
            // would leave result at zero.
            if (unitBit != 1 || rawValue == INFINITE_RAW || rawValue == NEG_INFINITE_RAW) {
                val unit = DurationUnit.MILLISECONDS
                // Infinite raw values saturate to Long.MAX_VALUE or Long.MIN_VALUE instead of
                // being converted.
                if (rawValue == INFINITE_RAW) {
                    result = Long.MAX_VALUE
                } else if (rawValue == NEG_INFINITE_RAW) {
                    result = Long.MIN_VALUE
                } else {
                    val sourceUnit = if (unitBit == 0) DurationUnit.NANOSECONDS else unit
                    // Example: raw 0 stored in nanoseconds converts to 0 milliseconds.
                    result = unit.timeUnit.convert(rawValue, sourceUnit.timeUnit)
                }
            }
            return result
        }
    }
}
