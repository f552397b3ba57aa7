package com.pelrarix.bwandroidvideo.core.model.review

/**
 * 评论编辑器内容校验——纯函数。
 *
 * 长度按**码点**计（`Character.codePointCount`）：emoji（BMP 外）占 2 个 char 但算 1 字。
 */
object ReviewEditorRules {

    /** 原评论快照。 */
    data class Original(val stars: Int, val content: String, val status: ReviewStatus?)

    /** 校验结论。 */
    enum class Verdict { OK, NO_STARS, TOO_LONG, UNCHANGED }

    const val MAX_CONTENT_LENGTH = 1000

    /** 码点级长度。 */
    fun length(text: CharSequence): Int = Character.codePointCount(text, 0, text.length)

    /**
     * 发送前校验（内容去首尾空白后比较）：星级无 → [Verdict.NO_STARS]；超长 → [Verdict.TOO_LONG]；
     * 与原评为同 stars+同 content 且原 status ≠ REJECTED → [Verdict.UNCHANGED]；否则 [Verdict.OK]。
     * [maxLength] 默认 [MAX_CONTENT_LENGTH]。
     */
    fun validate(
        stars: Int,
        content: String,
        original: Original,
        maxLength: Int = MAX_CONTENT_LENGTH,
    ): Verdict {
        // Checked first, so missing stars is reported even when the text is also too long.
        if (stars !in 1..5) return Verdict.NO_STARS
        val text = content.trim()
        // Length is counted on trimmed text in code points: " ab😀 " is 6 chars raw but counts as
        // 3.
        if (length(text) > maxLength) return Verdict.TOO_LONG
        // A REJECTED original never yields UNCHANGED, so the same stars and text can be
        // resubmitted.
        if (stars == original.stars &&
            text == original.content.trim() &&
            original.status != ReviewStatus.REJECTED
        ) return Verdict.UNCHANGED
        return Verdict.OK
    }
}
