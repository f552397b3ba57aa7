/*
 * Area filter choice as a FilterSelection; its name may be null.
 */
package app.ui.jalriza

data class Area(
    val name: String?,
) : FilterSelection
