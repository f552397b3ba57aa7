package app.auth.ticket;

import app.common.helpers.Helpers;

/**
 * Carries the failure [code] and the server's [message] when present.
 */
public final class TicketExchangeException extends Exception {
    public final int code;
    public final String message;

    public TicketExchangeException(int code, String message) {
        // Builds a message from code when the server sent none; the message field still keeps the
        // null.
        super(message != null ? message : Helpers.concatWithInt(
                "ticket exchange failed: ", code));
        this.code = code;
        this.message = message;
    }
}
