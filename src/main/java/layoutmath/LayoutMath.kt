package layoutmath

/** Integer layout arithmetic shared by hand-laid-out views. */
object LayoutMath {
    /**
     * Where an item of [size] starts when placed in a span of [span] that begins at [start],
     * [divisor] 2 centring it. Example: span 40, size 30, divisor 2, start 40 gives 45.
     */
    fun mapRange(span: Int, size: Int, divisor: Int, start: Int): Int = start + (span - size) / divisor
}
