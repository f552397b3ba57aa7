/*
 * Holds the summary of in-progress downloads; speedText may be null.
 */
package app.download.page

data class ActiveSummary(
    val activeCount: Int,
    val title: String,
    val episodeName: String,
    val progressPercent: Int,
    val speedText: String?
) : ButtonHolder
