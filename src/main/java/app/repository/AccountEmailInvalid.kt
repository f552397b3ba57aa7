package app.repository

/**
 * The account (user name or email) was left blank.
 */
object AccountEmailInvalid : SignalBase()
