/*
 * List item wrapping one JalriZaHero among the other JalriZaItem rows.
 */
package app.ui.jalriza

import jalriza.JalriZaHero

data class Hero(
    val hero: JalriZaHero,
) : JalriZaItem()
