package app.filter

import com.pelrarix.bwandroidvideo.core.model.filter.RankingListItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingType

// Ranking types of one category, with the items already loaded per type id.
class CategoryState(val types: List<RankingType>) {
    /**
     * Keyed by ranking type id; only types whose items were fetched have an entry.
     */
    val itemsByType = LinkedHashMap<String, List<RankingListItem>>()
    /**
     * Null until a type is chosen or a load picks one.
     */
    var selectedType: String? = null
}
