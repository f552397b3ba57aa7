package app.search

/**
 * How a search source is titled in the source list.
 */
object SourceSelectionSpec {
    /**
     * The configured name, then the rule's own name, then the bare id. Blank names are skipped.
     */
    fun titleFor(nameMap: Map<String, String>, id: String, name: String?): String =
        nameMap[id]?.takeUnless { it.isBlank() }
            ?: name?.takeUnless { it.isBlank() }
            ?: id
}
