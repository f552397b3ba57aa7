package app.player3

import engine.StateResult

data class ChangedStates(val states: List<*>) : StateResult() {
    /**
     * Prints only the state list, under the name Changed.
     */
    override fun toString(): String = "Changed(states=$states)"
}
