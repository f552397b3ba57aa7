package app.playback.error

/** 失败所处的播放阶段：上报时以 [value] 写入 PlayFailureItemDto。 */
class PlayFailurePhase(val value: String)
