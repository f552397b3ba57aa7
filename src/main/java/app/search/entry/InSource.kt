/*
 * Data class wrapping a source name as a SourcePlaceholder, compared by name.
 */
package app.search.entry

data class InSource(val name: String) : SourcePlaceholder
