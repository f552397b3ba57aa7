package app.repository

/**
 * A required email or password was left blank.
 */
object BlankRatioCollector : SignalBase()
