package app.network.state

/** Transport of the default network; UNKNOWN until the first reading. */
enum class NetworkType {
    WIFI,
    ETHERNET,
    CELLULAR,
    OTHER,
    NONE,
    UNKNOWN,
}
