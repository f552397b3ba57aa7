/*
 * Immutable playlist summary with value equality and hashing over id, title, optional cover and
 * description, and video count.
 */
package jalriza

class JalriZaPlaylist(
    val playlistId: kotlin.Long,
    val title: kotlin.String,
    val cover: kotlin.String?,
    val description: kotlin.String?,
    val vodCount: kotlin.Int
) {
    public override fun toString(): kotlin.String {
        return "JalriZaPlaylist(playlistId=$playlistId, title=$title, cover=$cover, description=$description, vodCount=$vodCount)"
    }

    public override fun hashCode(): kotlin.Int {
        // A null cover or description adds 0 in its slot, and the fields are folded with 31 in
        // declaration order to match equals.
        return (((playlistId.hashCode() * 31 + title.hashCode()) * 31 + (if (cover == null) 0 else cover.hashCode())) * 31 + (if (description == null) 0 else description.hashCode())) * 31 + vodCount.hashCode()
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is JalriZaPlaylist) return false
        if (playlistId != other.playlistId) return false
        if (title != other.title) return false
        if (cover != other.cover) return false
        if (description != other.description) return false
        // All five fields must match; a differing vodCount alone makes two playlists unequal.
        if (vodCount != other.vodCount) return false
        return true
    }
}
