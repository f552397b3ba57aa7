/*
 * One chip: id is matched against the selection, name is shown.
 */
package app.filter2

data class ChipItem(val id: String, val name: String)
