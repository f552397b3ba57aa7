/*
 * One tag as drawn: its id, label, selected flag and the FilterSelection it carries.
 */
package app.ui.jalriza

data class JalriZaTagUi(
    val id: String,
    val label: String,
    val isSelected: Boolean,
    val action: FilterSelection
)
