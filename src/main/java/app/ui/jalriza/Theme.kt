/*
 * Theme filter choice as a FilterSelection; its name may be null.
 */
package app.ui.jalriza

data class Theme(
    val name: String?,
) : FilterSelection
