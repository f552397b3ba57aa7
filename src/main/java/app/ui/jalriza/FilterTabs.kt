/*
 * List item for the filter tab row, holding the active FilterKind.
 */
package app.ui.jalriza

data class FilterTabs(
    val active: FilterKind,
) : JalriZaItem()
