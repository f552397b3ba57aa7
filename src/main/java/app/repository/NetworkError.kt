package app.repository

/**
 * The request failed with an IOException, so the server was not reached or did not answer.
 */
object NetworkError : SignalBase()
