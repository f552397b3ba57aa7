package app.download.page

/** A download speed in bytes per second as text, e.g. 1536 gives "1.5 KB/s". */
object SpeedFormatter {
    fun format(bytesPerSecond: Long): String = BytesFormatter.format(bytesPerSecond) + "/s"
}
