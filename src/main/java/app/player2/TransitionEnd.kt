/*
 * Pairs an optional DialogSlideIn stop with a restore flag.
 */
package app.player2

/** End 端参数。 */
internal data class TransitionEnd(val stop: DialogSlideIn?, val restore: Boolean) {
    override fun toString(): String = "End(stop=$stop, restore=$restore)"
}
