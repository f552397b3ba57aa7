package com.pelrarix.bwandroidvideo.core.model.share

/**
 * A request to share one title, optionally with episode context.
 */
data class ShareLinkRequest(
    val vodId: Long,
    val scene: ShareScene,
    val episodeIndex: Int = NO_EPISODE,
    val episodeName: String = "",
    val playFrom: String = "",
    val byTitle: ShareTitleInfo? = null,
) {
    companion object {
        /**
         * Sentinel for title-only sharing.
         */
        const val NO_EPISODE = -1

        /**
         * Episode context is included only when the index is non-negative;
         * otherwise it falls back to title sharing.
         */
        fun of(
            vodId: Long,
            scene: ShareScene,
            episodeIndex: Int?,
            episodeName: String?,
            playFrom: String?,
        ): ShareLinkRequest {
            // A null or negative index, NO_EPISODE included, drops episodeName and playFrom
            // entirely.
            if (episodeIndex == null || episodeIndex < 0) return ShareLinkRequest(vodId = vodId, scene = scene)
            // Null names become empty after trimming; byTitle is never set here.
            return ShareLinkRequest(
                vodId = vodId,
                scene = scene,
                episodeIndex = episodeIndex,
                episodeName = episodeName?.trim().orEmpty(),
                playFrom = playFrom?.trim().orEmpty(),
            )
        }
    }
}
