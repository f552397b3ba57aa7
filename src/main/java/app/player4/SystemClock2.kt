/*
 * Wall-clock millisecond source, usable wherever a () -> Long time function is taken.
 */
package app.player4

object SystemClock2 : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
