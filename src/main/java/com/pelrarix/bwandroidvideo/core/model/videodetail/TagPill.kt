package com.pelrarix.bwandroidvideo.core.model.videodetail

/** 标签胶囊。 */
data class TagPill(
    val text: String,
    /** true 时前置火焰图标。 */
    val showFlameIcon: Boolean = false,
    /** true 时使用 semibold。 */
    val semibold: Boolean = false,
    /** 标签语义。 */
    val kind: Kind = Kind.PLAIN,
    /** 用户自己打的星数，0 表示无。 */
    val myStars: Int = 0
) {
    /**
     * Semantic kind of the pill; PLAIN is used when no kind is given.
     */
    enum class Kind { PLAIN, SCORE, HEAT }
}
