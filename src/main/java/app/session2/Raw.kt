/*
 * Pairs whether a response arrived with its text, which can be null.
 */
package app.session2

internal data class Raw(val gotResponse: Boolean, val text: String?)
