package app.repository

/**
 * The password and its confirmation differ.
 */
object NewPasswordMismatch : SignalBase()
