package state

/**
 * The state AppUtils keeps in its process-wide sharedState field; only its type is used.
 */
class SharedState
