/*
 * Function that does nothing, passed as the block to withResumed.
 */
package app.promo

class NoOpAction: () -> Unit {
	override fun invoke() {}
}
