package app.flow

/**
 * Markers shared by the flow helpers.
 */
internal object KernelToggleAction {
    /** Stands in a combine slot until its flow has emitted, so a real null can be told apart. */
    @JvmField
    val pending = Any()
}
