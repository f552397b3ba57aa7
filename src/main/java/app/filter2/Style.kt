/*
 * One ranking chip: text, optional icon, gold or gray look.
 */
package app.filter2

data class Style(val text: String, val iconRes: Int?, val gold: Boolean)
