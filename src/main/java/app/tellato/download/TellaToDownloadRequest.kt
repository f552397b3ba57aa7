/*
 * Carries what the download panel needs about one series and where playback currently is; equality
 * still comes from the generated equals over all seven properties.
 */
package app.tellato.download

/** 下载面板的请求：剧集信息与当前集位置。 */
data class TellaToDownloadRequest(
    val fallbackSourceIndex: Int,
    val title: String,
    val coverUrl: String,
    val seriesId: Long,
    val sourceCode: String?,
    val currentEpisodeIndex: Int,
    val knownEpisodeCount: Int) {

    // hashCode / toString 以 seriesId 开头，顺序与构造参数不同
    override fun hashCode(): Int {
        // Hashes the same seven properties, seeded from seriesId and folded with 31 in this order,
        // so equal requests hash alike.
        var result = seriesId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + (sourceCode?.hashCode() ?: 0)
        result = 31 * result + fallbackSourceIndex
        result = 31 * result + currentEpisodeIndex
        result = 31 * result + knownEpisodeCount
        return result
    }

    override fun toString(): String =
        "TellaToDownloadRequest(seriesId=$seriesId, title=$title, coverUrl=$coverUrl, sourceCode=$sourceCode, " +
            "fallbackSourceIndex=$fallbackSourceIndex, currentEpisodeIndex=$currentEpisodeIndex, knownEpisodeCount=$knownEpisodeCount)"
}
