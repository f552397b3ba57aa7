/*
 * Wraps one SearchResultItem as a suggestion. Equality, hash and string form all delegate to that
 * item, so two suggestions are equal exactly when their items compare equal.
 */
package app.search.suggest

import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem

/** Suggestion for a single video result. */
class SearchVideoState(val item: SearchResultItem) : SuggestItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is SearchVideoState) false else item == other.item
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "Video(item=" + item + ")"
    }
}
