package app.player

/** The network the fullscreen status bar last saw: Wi-Fi, mobile data or none. */
enum class LayoutFlow {
    WIFI,
    CELLULAR,
    NONE,
}
