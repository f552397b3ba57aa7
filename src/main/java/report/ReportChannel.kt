package report

/** Where a diagnostics report goes; [tag] names it in the log. */
enum class ReportChannel(val tag: String) { PLAYBACK("PlaybackReport") }
