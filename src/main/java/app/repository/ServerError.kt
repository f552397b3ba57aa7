/*
 * Server-message signal whose toString prints Server(serverMsg=...) instead of the data-class
 * default.
 */
package app.repository

data class ServerError(val serverMsg: String) : SignalBase() {
    override fun toString(): String = "Server(serverMsg=$serverMsg)"
}
