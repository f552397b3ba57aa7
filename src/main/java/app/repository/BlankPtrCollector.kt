package app.repository

/**
 * The email does not match the address pattern.
 */
object BlankPtrCollector : SignalBase()
