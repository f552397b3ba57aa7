package app.playauth2

/** Result of opening a play ticket: the [OpenedTicket] or a [TicketFailure]. */
sealed class TicketResult

/** The ticket did not pass; [code] says why. */
data class TicketFailure(val code: PlayAuthFailure) : TicketResult()
