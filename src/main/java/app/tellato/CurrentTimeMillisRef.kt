/*
 * Supplies the wall clock, System.currentTimeMillis, as a () -> Long through one shared INSTANCE.
 */
package app.tellato

/** Function reference to [System.currentTimeMillis]. */
class CurrentTimeMillisRef : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
    companion object { val INSTANCE = CurrentTimeMillisRef() }
}
