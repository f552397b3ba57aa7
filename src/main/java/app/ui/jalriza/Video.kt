/*
 * List item wrapping one JalriZaVideo among the other JalriZaItem rows.
 */
package app.ui.jalriza

import jalriza.JalriZaVideo

data class Video(
    val video: JalriZaVideo,
) : JalriZaItem()
