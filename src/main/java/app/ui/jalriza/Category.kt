/*
 * Category filter choice keyed by an optional numeric type id.
 */
package app.ui.jalriza

data class Category(
    val typeId: Int?,
) : FilterSelection
