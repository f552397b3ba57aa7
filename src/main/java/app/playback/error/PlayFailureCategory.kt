package app.playback.error

/** 失败分类：上报时以 [value] 写入 PlayFailureItemDto。 */
class PlayFailureCategory(val value: String)
