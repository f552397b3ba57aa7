package state

/** The category a [StateCategorizer] puts a state in; categories are compared by identity. */
interface StateCategory
