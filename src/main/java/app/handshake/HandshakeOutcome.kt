package app.handshake

/** How one security handshake ended, as the session cache reports it to its listener. */
enum class HandshakeOutcome {
    /** The server answered with a session. */
    RESPONDED,

    /** The request failed on the network (an IOException). */
    NETWORK_FAILURE,

    /** The server answered, but the response was not a usable session. */
    HANDSHAKE_INVALID,
}
