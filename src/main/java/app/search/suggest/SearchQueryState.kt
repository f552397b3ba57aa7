/*
 * Wraps typed query text as a suggestion. Equality, hash and string form depend only on that text,
 * so two instances with equal text are equal.
 */
package app.search.suggest

/** Suggestion for a typed query text. */
class SearchQueryState(val text: String) : SuggestItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is SearchQueryState) false else text == other.text
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "Query(text=" + text + ")"
    }
}
