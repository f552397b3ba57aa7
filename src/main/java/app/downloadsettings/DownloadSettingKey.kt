package app.downloadsettings

/** The switches of the download and upload settings page. */
enum class DownloadSettingKey {
    PREVENT_AUTO_LOCK,
    ALLOW_CELLULAR_DOWNLOAD,
    ALLOW_CELLULAR_BACKGROUND_DOWNLOAD,
    ALLOW_CELLULAR_UPLOAD,
}
