/*
 * ItemState variant holding one origin; data-class equality compares only that string.
 */
package app.session2

internal data class LatchedOn(val origin: String) : ItemState
