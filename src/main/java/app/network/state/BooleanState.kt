package app.network.state

/**
 * What the current network allows: value says whether downloads may run, enabled whether they
 * are held back by the network.
 */
data class BooleanState(
    @JvmField val value: Boolean,
    @JvmField val enabled: Boolean,
)
