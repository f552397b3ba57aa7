/*
 * One finished video group row, with counts, size text and edit and selection flags.
 */
package app.download.page

data class CompletedGroup(
    val videoId: Long,
    val coverUrl: String,
    val title: String,
    val videoCount: Int,
    val unwatchedCount: Int,
    val sizeText: String,
    val isEditing: Boolean,
    val selected: Boolean
) : ButtonHolder
