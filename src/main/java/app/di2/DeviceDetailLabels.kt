package app.di2

// UI label bundle。
data class DeviceDetailLabels(
    val online: String,
    val offline: String,
    val dash: String,
)
