/*
 * A failure with a numeric code and optional message text.
 */
package app.download.select

data class TicketFailure(val code: Int, val message: String?)
