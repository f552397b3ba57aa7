/*
 * Actor filter choice, a FilterSelection compared by its name.
 */
package app.ui.jalriza

data class Actor(
    val name: String,
) : FilterSelection
