package app.comingsoon

/** The server's answer to a reserve/cancel toggle: whether the title is now reserved, and its reservation count. */
data class ReserveResult(
    val isReserved: Boolean,
    val serverTotal: String,
)
