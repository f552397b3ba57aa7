package app.playauth2

/** Opens a play ticket issued for [expectToken] and returns its payload or the failure. */
interface TicketChecker {
    fun verify(ticket: String, expectToken: String): TicketResult
}

typealias PlayAuth = TicketChecker

typealias PlayAuthProvider = TicketChecker

typealias TicketVerifierBase = TicketChecker
