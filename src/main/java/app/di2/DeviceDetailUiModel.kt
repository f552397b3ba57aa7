package app.di2

// 已格式化的 UI model, 由 presenter 派发给 view。
data class DeviceDetailUiModel(
    val deviceName: String,
    val lastActiveText: String,
    val placeText: String,
    val ipText: String,
    val stateText: String,
    val showRemove: Boolean,
)
