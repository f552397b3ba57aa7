package app.player3

data class ChangedStates(val states: List<*>) : PlaybackStateEvent() {
    /**
     * Prints only the state list, under the name Changed.
     */
    override fun toString(): String = "Changed(states=$states)"
}
