package app.playauth2

/** Thrown when a play ticket can't be used; [code] is the play-auth failure. */
class TicketException(val code: PlayAuthFailure) : Exception("play auth failed: ${code.name}")

typealias PlayAuthException = TicketException
