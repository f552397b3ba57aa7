/*
 * Epoch-millisecond clock that can jump when the system time is changed.
 */
package app.playback

/** 墙上时钟：[System.currentTimeMillis]。 */
object WallClock : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
