package app.repository

/**
 * The email verification code was left blank.
 */
object EmailCodeRequired : SignalBase()
