package app.repository

/**
 * The server ended the session (401 token expired, 301/302 signed in elsewhere); the logout event has already been sent.
 */
object StopSignalK : SignalBase()
