/*
 * Holds the chosen filters: the tab defaults to THEME, and each filter value, including the
 * playlist id, defaults to null.
 */
package app.ui.jalriza

data class JalriZaSelectionState(
    val currentTab: FilterKind = FilterKind.THEME,
    val selectedTheme: String? = null,
    val selectedTypeId: Int? = null,
    val selectedArea: String? = null,
    val selectedYear: String? = null,
    val selectedActor: String? = null,
    val selectedPlaylistId: Long? = null
)
