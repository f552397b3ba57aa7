/*
 * ItemState variant carrying one origin; equality and hashing use only that string.
 */
package app.session2

internal data class SwitchTo(val origin: String) : ItemState
