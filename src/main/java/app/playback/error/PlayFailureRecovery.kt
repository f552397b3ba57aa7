package app.playback.error

/** 恢复情况：上报时以 [value] 写入 PlayFailureItemDto。 */
class PlayFailureRecovery(val value: String)
