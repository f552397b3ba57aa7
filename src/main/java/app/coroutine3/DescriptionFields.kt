/*
 * Holds six text fields of a video's description, all non-null strings.
 */
package app.coroutine3

data class DescriptionFields(
    val genre: String,
    val region: String,
    val year: String,
    val actors: String,
    val director: String,
    val content: String
)
