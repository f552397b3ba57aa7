package com.pelrarix.bwandroidvideo.core.model.review

/**
 * 锐评星级档位：
 *
 * - [ALL] = 0（全部）
 * - 其余档位 value ∈ [1..5]：1 不推荐 / 2 一般 / 3 可以看 / 4 推荐 / 5 超推！
 */
enum class ReviewTier(val value: Int) {
    // 0 = 全部
    ALL(0),

    // 5 超推！
    STRONG(5),

    // 4 推荐
    RECOMMEND(4),

    // 3 可以看
    WATCHABLE(3),

    // 2 一般
    AVERAGE(2),

    // 1 不推荐
    NOT_RECOMMEND(1),
    ;

    /**
     * ORDERED is listed by hand, so display order survives reordering the entries; the star count
     * comes from value, not ordinal.
     */
    companion object {
        /** 固定顺序：ALL，然后 STRONG(5) → NOT_RECOMMEND(1) */
        val ORDERED: List<ReviewTier> = listOf(
            ALL,
            STRONG,
            RECOMMEND,
            WATCHABLE,
            AVERAGE,
            NOT_RECOMMEND,
        )
    }
}
