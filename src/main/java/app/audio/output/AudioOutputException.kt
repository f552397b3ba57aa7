package app.audio.output

/**
 * 创建 AudioTrack 失败时抛出。
 */
class AudioOutputException(userDetail: String, actualCause: RuntimeException?) : Exception(userDetail, actualCause)
