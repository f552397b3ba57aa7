package app.device.model

/**
 * 设备页摘要模型。
 */
data class DeviceSummaryUiModel(
    val loginCount: Int,
    val playingCount: Int?
)
