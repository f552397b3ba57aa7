package app.device.model

/**
 * 设备页账号状态 UI 模型。
 */
data class DeviceAccountStatusUiModel(
    val statusText: String?,
    val desc: String?
)
