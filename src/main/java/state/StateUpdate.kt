package state

/** One update a [StateSource] emits; [raw] is the value a [StateCategorizer] sorts. */
class StateUpdate(val raw: Any?)
