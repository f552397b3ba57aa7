package media

/** Which track a demuxed packet belongs to. */
enum class StreamType {
    VIDEO,
    AUDIO,
}
