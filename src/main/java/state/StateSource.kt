package state

import kotlinx.coroutines.flow.Flow

/** A source of state updates that can be collected. */
fun interface StateSource {
    fun updates(): Flow<StateUpdate>
}
