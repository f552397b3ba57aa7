/*
 * Immutable video entry with value-based equality, hashing and string form over all thirteen
 * fields. The companion's withFollowed builds a new instance instead of mutating, so callers
 * replace the old entry with the returned one. isFollowed is part of equals and hashCode, so the
 * copy compares unequal whenever the flag changes.
 */
package jalriza

class JalriZaVideo(
    val id: kotlin.Long,
    val coverUrl: kotlin.String,
    val title: kotlin.String,
    val score: kotlin.Double,
    val highlight: kotlin.String?,
    val rankInfo: kotlin.String?,
    val categoryTag: kotlin.String?,
    val year: kotlin.String,
    val area: kotlin.String,
    val actors: kotlin.String?,
    val quote: kotlin.String?,
    val isFollowed: kotlin.Boolean,
    val isTellaTo: kotlin.Boolean
) {
    public override fun toString(): kotlin.String {
        return "JalriZaVideo(id=$id, coverUrl=$coverUrl, title=$title, score=$score, highlight=$highlight, rankInfo=$rankInfo, categoryTag=$categoryTag, year=$year, area=$area, actors=$actors, quote=$quote, isFollowed=$isFollowed, isTellaTo=$isTellaTo)"
    }

    public override fun hashCode(): kotlin.Int {
        // Each nullable string (highlight, rankInfo, categoryTag, actors, quote) adds 0 when null,
        // and every field folds in declaration order with 31, mirroring equals field for field.
        return (((((((((((id.hashCode() * 31 + coverUrl.hashCode()) * 31 + title.hashCode()) * 31 + score.hashCode()) * 31 + (if (highlight == null) 0 else highlight.hashCode())) * 31 + (if (rankInfo == null) 0 else rankInfo.hashCode())) * 31 + (if (categoryTag == null) 0 else categoryTag.hashCode())) * 31 + year.hashCode()) * 31 + area.hashCode()) * 31 + (if (actors == null) 0 else actors.hashCode())) * 31 + (if (quote == null) 0 else quote.hashCode())) * 31 + isFollowed.hashCode()) * 31 + isTellaTo.hashCode()
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is JalriZaVideo) return false
        if (id != other.id) return false
        if (coverUrl != other.coverUrl) return false
        if (title != other.title) return false
        // compareTo keeps score equality consistent with Double.hashCode: NaN equals NaN, while
        // 0.0 and -0.0 differ.
        if (score.compareTo(other.score) != 0) return false
        if (highlight != other.highlight) return false
        if (rankInfo != other.rankInfo) return false
        if (categoryTag != other.categoryTag) return false
        if (year != other.year) return false
        if (area != other.area) return false
        if (actors != other.actors) return false
        if (quote != other.quote) return false
        if (isFollowed != other.isFollowed) return false
        if (isTellaTo != other.isTellaTo) return false
        return true
    }

    /**
     * JvmStatic also exposes withFollowed as a static method on JalriZaVideo for Java callers.
     */
    public companion object {
        // Copy of the video with only isFollowed changed
        @JvmStatic
        public fun withFollowed(video: JalriZaVideo, isFollowed: kotlin.Boolean): JalriZaVideo {
            // Every other field is passed through in constructor order, so adding a constructor
            // parameter means updating this call as well.
            return JalriZaVideo(
                video.id,
                video.coverUrl,
                video.title,
                video.score,
                video.highlight,
                video.rankInfo,
                video.categoryTag,
                video.year,
                video.area,
                video.actors,
                video.quote,
                isFollowed,
                video.isTellaTo
            )
        }
    }
}
