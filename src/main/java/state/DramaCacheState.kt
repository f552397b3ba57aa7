package state

/** The view model keys an activity component reports: no view model is bound through Hilt. */
object DramaCacheState {
    @JvmField
    val keyMap: Map<Class<*>, Boolean> = emptyMap()
}
