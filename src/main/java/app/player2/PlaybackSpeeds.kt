package app.player2

import java.math.BigDecimal
import java.math.BigInteger

/**
 * 播放倍速档位：
 * - [speeds]：可选倍速列表（升序）。
 * - [speedLabels]：[speeds] 按降序排列后的列表。
 * - [formatRate]：把 `Float` 倍速格式化为 "1.25" / "1.5" 等去掉尾零的字符串。避免 `1.50` 或 `1.2500001` 这种噪音。
 */
internal object PlaybackSpeeds {
    /** 可选倍速档位（升序）。 */
    val speeds: List<Float> = listOf(0.75f, 1f, 1.25f, 1.5f, 2f, 3f)

    /** [speeds] 的降序副本。 */
    val speedLabels: List<Float> = speeds.sortedDescending()

    /** 格式化倍速值：去掉尾部多余的 0，但至少保留一位小数，如 1.0 -> "1.0"，1.50 -> "1.5"，1.25 -> "1.25"。 */
    fun formatRate(v: Float): String = BigDecimal(v.toString()).let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }.let { if (it.scale() <= 0) it.setScale(1) else it }.toPlainString()
}
