package app.mivilor

/** The room was banned. */
object Banned : PlaybackEvent() {
    override fun toString(): String = "Banned"
}
