package media

/** What the demuxer reports instead of a packet: the source was reopened, or it ended. */
enum class DemuxSignal { REOPEN, END }
