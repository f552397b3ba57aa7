/*
 * Groups a key, name and color as strings, any of which may be null.
 */
package app.ui.theme

data class Raw(
    val key: String?,
    val name: String?,
    val color: String?,
)
