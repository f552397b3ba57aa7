/*
 * Runs a delayed GestureTracker action only while its token still equals currentToken, so a newer
 * gesture cancels it: mode 0 hides the reveal and any other mode reveals at once.
 */
package app.promo

/**
 * 延迟执行的动作。
 * 仅当 token 仍与 [GestureTracker.currentToken] 一致时才执行，否则跳过。
 */
class DelayedPromoTask(
	val token: Int,
	val owner: GestureTracker,
	val mode: Int,
): Runnable {
	override fun run() {
		when (mode) {
			0 -> if (token == owner.currentToken) owner.setRevealed(false)
			else -> if (token == owner.currentToken) owner.revealNow()
		}
	}
}
