/*
 * A StateResult carrying the changed player states, printed as Changed(states=…).
 */
package app.player3

import com.att.player.ATTPlayerState
import engine.StateResult

data class ChangedStates(val states: List<ATTPlayerState>) : StateResult() {
    override fun toString(): String = "Changed(states=$states)"
}
