package app.media.hls

/** The lower-case hex digits, indexed by nibble value. */
object HexTable {
    @JvmField
    val DIGITS: CharArray = "0123456789abcdef".toCharArray()
}
