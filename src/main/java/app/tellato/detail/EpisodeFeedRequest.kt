/*
 * Parameters for one feed fetch: series id, start episode, optional paging cursor, and source
 * hints.
 */
package app.tellato.detail

data class EpisodeFeedRequest(
    val vodId: Long,
    val startEpisode: Int,
    val cursor: String? = null,
    /** Optional resume/deep-link hints. */
    val preferredSourceIndex: Int? = null,
    val preferredSourceCode: String? = null
)
