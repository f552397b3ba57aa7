/*
 * Immutable home page state made of an optional hero, themes, filters, a video list and paging
 * state. It is compared by value across all six fields.
 */
package jalriza

class JalriZaHomeSnapshot(val hero: JalriZaHero?, val themes: kotlin.collections.ArrayList<*>, val filters: JalriZaFilters, val videos: kotlin.collections.List<*>, val page: kotlin.Int, val hasMore: kotlin.Boolean) {
    public override fun toString(): kotlin.String {
        return "JalriZaHomeSnapshot(hero=$hero, themes=$themes, filters=$filters, videos=$videos, page=$page, hasMore=$hasMore)"
    }

    public override fun hashCode(): kotlin.Int {
        // A missing hero adds 0 before the other five fields are folded in with 31.
        return (((((hero?.hashCode() ?: 0) * 31 + themes.hashCode()) * 31 + filters.hashCode()) * 31 + videos.hashCode()) * 31 + page.hashCode()) * 31 + hasMore.hashCode()
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is JalriZaHomeSnapshot) return false
        if (hero != other.hero) return false
        if (themes != other.themes) return false
        if (filters != other.filters) return false
        if (videos != other.videos) return false
        // Paging state takes part in equality, so identical content on different pages compares
        // unequal.
        if (page != other.page) return false
        if (hasMore != other.hasMore) return false
        return true
    }
}
