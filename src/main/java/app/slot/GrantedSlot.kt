/*
 * Pairs a granted slot with an optionally evicted slot number.
 */
package app.slot

internal data class GrantedSlot(val slot: Int, val evicted: Int?) {
    override fun toString(): String = "Granted(slot=$slot, evicted=$evicted)"
}
