/*
 * Describes a request to jump to a given play source and episode, and turns it into valid indices
 * against the current source list. `of` builds a target from nullable inputs and keeps it only
 * when an episode index is given. `resolve` picks the source by code or by a fallback index, then
 * asks `resolveEpisode` for the episode. `applyOverResume` then lets that result replace a resume
 * point, keeping the seek position only when the episode is the same.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

/**
 * 集数定位目标:目标集下标、集名与线路 code。
 */
data class VideoEpisodeTarget(
    /** 目标集下标;<0 表示未指定。 */
    val episodeIndex: Int,
    /** 目标集名;非空时优先按名字匹配。 */
    val episodeName: String,
    /** 目标线路 code;非空且命中时优先于 fallbackSourceIndex。 */
    val playFrom: String,
) {
    /**
     * Only the index decides this: a name or code with index -1 still counts as unspecified.
     */
    val isSpecified: Boolean get() = episodeIndex >= 0

    /** 按 playFrom 匹配源 code 得线路索引,未命中用 fallbackSourceIndex;再解析集下标。 */
    fun resolve(sources: List<PlaySourceModel>, fallbackSourceIndex: Int): Resolved? {
        if (sources.isEmpty()) return null
        val code = playFrom.trim().takeIf { it.isNotEmpty() }
        val sourceIndex = if (code != null) {
            // A code with no matching source falls back silently, e.g. playFrom "x" with no source
            // "x" and fallback 1 gives source 1.
            sources.indexOfFirst { it.code == code }.takeIf { it >= 0 } ?: fallbackSourceIndex
        } else {
            fallbackSourceIndex
        }
        // The fallback index is not clamped, so an out-of-range fallback gives null instead of a
        // guess.
        if (sourceIndex !in sources.indices) return null
        // The episode is resolved only within the chosen source's episode list.
        val episodeIndex = resolveEpisode(sources[sourceIndex].episodes) ?: return null
        return Resolved(sourceIndex = sourceIndex, episodeIndex = episodeIndex)
    }

    /** 按 episodeName 匹配,未命中按 episodeIndex 钳到合法区间。 */
    fun resolveEpisode(episodes: List<EpisodeItem>): Int? {
        if (episodes.isEmpty()) return null
        val name = episodeName.trim().takeIf { it.isNotEmpty() }
        val nameIndex = name?.let { n -> episodes.indexOfFirst { it.name == n }.takeIf { it >= 0 } }
        if (nameIndex != null) return nameIndex
        // For example, index 7 with 3 episodes clamps to 2, while index -1 with no name match
        // gives null.
        return if (episodeIndex >= 0) episodeIndex.coerceIn(0, episodes.size - 1) else null
    }

    /**
     * 目标集数/线路定位结果(已落到合法区间)。
     */
    data class Resolved(
        val sourceIndex: Int,
        val episodeIndex: Int
    )

    /**
     * 起播点:线路下标、集下标与 seek 毫秒数。
     */
    data class StartPoint(
        val sourceIndex: Int,
        val episodeIndex: Int,
        val seekMs: Long
    )

    companion object {
        /** 以定位结果覆盖续播点;同集保留 resume 的 seekMs,否则从 0 开始。 */
        fun applyOverResume(
            resume: VideoEpisodeTarget.StartPoint,
            resolved: Resolved?
        ): VideoEpisodeTarget.StartPoint {
            if (resolved == null) return resume
            val sameEpisode = resolved.sourceIndex == resume.sourceIndex &&
                resolved.episodeIndex == resume.episodeIndex
            return VideoEpisodeTarget.StartPoint(
                sourceIndex = resolved.sourceIndex,
                episodeIndex = resolved.episodeIndex,
                // 换源/换集 → 0;同集 → 取 resume 续播点。
                seekMs = if (sameEpisode) resume.seekMs else 0L
            )
        }

        fun of(episodeIndex: Int?, episodeName: String?, playFrom: String?): VideoEpisodeTarget? {
            val target = VideoEpisodeTarget(
                episodeIndex = episodeIndex?.takeIf { it >= 0 } ?: -1,
                episodeName = episodeName?.trim() ?: "",
                playFrom = playFrom?.trim() ?: "",
            )
            // For example, of(null, "EP1", "a") returns null because the index becomes -1.
            return target.takeIf { it.isSpecified }
        }
    }
}
