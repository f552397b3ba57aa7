/*
 * Carries one entry's ids, display texts and update timestamp; watch and episode texts are
 * nullable.
 */
package app.history.sync

data class HistoryPageItem(
    val localId: String,
    val videoId: Long,
    val title: String,
    val coverUrl: String,
    val watchInfoText: String?,
    val deviceTimeText: String,
    val totalEpisodeText: String?,
    val updatedAt: Long,
)
