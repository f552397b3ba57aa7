/*
 * Immutable featured-video record with value equality, hashing and string form over all nine
 * fields, in the style of a data class.
 */
package jalriza

class JalriZaHero(
    val vodId: kotlin.Long,
    val coverUrl: kotlin.String,
    val title: kotlin.String,
    val subtitle: kotlin.String,
    val score: kotlin.Double,
    val typeName: kotlin.String,
    val highlight: kotlin.String?,
    val quotes: kotlin.collections.List<*>,
    val isTellaTo: kotlin.Boolean
) {
    public override fun toString(): kotlin.String {
        return "JalriZaHero(vodId=$vodId, coverUrl=$coverUrl, title=$title, subtitle=$subtitle, score=$score, typeName=$typeName, highlight=$highlight, quotes=$quotes, isTellaTo=$isTellaTo)"
    }

    public override fun hashCode(): kotlin.Int {
        // Folds the fields in declaration order with multiplier 31, and a null highlight adds 0,
        // so heroes that are equal always hash alike.
        return (((((((vodId.hashCode() * 31 + coverUrl.hashCode()) * 31 + title.hashCode()) * 31 + subtitle.hashCode()) * 31 + score.hashCode()) * 31 + typeName.hashCode()) * 31 + (if (highlight == null) 0 else highlight.hashCode())) * 31 + quotes.hashCode()) * 31 + isTellaTo.hashCode()
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is JalriZaHero) return false
        if (vodId != other.vodId) return false
        if (coverUrl != other.coverUrl) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        // compareTo keeps score equality in line with Double.hashCode: NaN equals NaN, while 0.0
        // and -0.0 differ.
        if (score.compareTo(other.score) != 0) return false
        if (typeName != other.typeName) return false
        if (highlight != other.highlight) return false
        // quotes is an untyped list, so this check defers to the list's own element-by-element
        // equals.
        if (quotes != other.quotes) return false
        if (isTellaTo != other.isTellaTo) return false
        return true
    }
}
