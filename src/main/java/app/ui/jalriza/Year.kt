/*
 * Year filter choice as a FilterSelection, held as a nullable string.
 */
package app.ui.jalriza

data class Year(
    val name: String?,
) : FilterSelection
