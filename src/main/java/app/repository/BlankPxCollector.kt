package app.repository

/**
 * The password is shorter than six characters.
 */
object BlankPxCollector : SignalBase()
