/*
 * Converts each animated value into a new reveal offset and applies it.
 */
package app.promo

import kotlin.math.roundToInt

/** 按动画进度更新广告偏移值 */
class PromoRevealUpdateListener(
	val startValue: Int,
	val endValue: Int,
	val owner: DetailPromoController,
	val duration: Long,
): Function1<Any?, Unit> {
	override fun invoke(value: Any?) {
		val fraction = (value as Float)
		// The animated value is divided by duration to get progress; a value of 125 with duration
		// 250 gives 0.5.
		val progressRatio = fraction / duration
		val transformed = (owner.interpolator.getInterpolation(progressRatio) * (endValue - startValue)).roundToInt() + startValue
		val state = owner.offsetState
		// Frames that round to the current offset are skipped, so applyOffset runs only on real
		// changes.
		if (transformed != state.currentOffset) {
			// Clamping keeps the offset within 0..maxOffset even if maxOffset shrank during the
			// animation.
			state.currentOffset = transformed.coerceIn(0, state.maxOffset)
			owner.applyOffset()
		}
	}
}
