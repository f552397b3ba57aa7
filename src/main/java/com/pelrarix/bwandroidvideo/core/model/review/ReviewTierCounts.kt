package com.pelrarix.bwandroidvideo.core.model.review

/**
 * 按 tier 的统计计数；[ReviewTier.ALL] 的计数 = 1-5 累加。
 *
 * [EMPTY] 为空计数。
 */
data class ReviewTierCounts(
    private val counts: Map<Int, Int>, // key = ReviewTier.value (1..5)
) {
    /** 计算每个 tier 的计数，[ReviewTier.ALL] = 1-5 累加 */
    fun of(tier: ReviewTier): Int = when (tier) {
        ReviewTier.ALL -> getTotal()
        else -> counts[tier.value] ?: 0
    }

    /**
     * Keys outside 1..5, including 0, are ignored; e.g. {5:3, 1:2, 0:9} totals 5.
     */
    fun getTotal(): Int = (1..5).sumOf { counts[it] ?: 0 }

    companion object {
        val EMPTY: ReviewTierCounts = ReviewTierCounts(emptyMap())
    }
}
