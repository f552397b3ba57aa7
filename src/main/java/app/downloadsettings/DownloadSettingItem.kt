package app.downloadsettings

/** One row of the download and upload settings list: a section header, a switch or a push row. */
interface DownloadSettingItem
