package app.downloadsettings

/**
 * Where a settings row sits in its rounded group, which picks its background and whether it
 * draws a divider below it.
 */
enum class DownloadGroup {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE,
}
