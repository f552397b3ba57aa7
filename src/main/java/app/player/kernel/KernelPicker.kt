/*
 * Chooses a fallback kernel by a fixed preference order.
 */
package app.player.kernel

/** 按 [kernelOrder] 顺序挑第一个受支持、未试过且 [availabilityOf] 为 true 的内核。 */
object KernelPicker {
    val kernelOrder = listOf(
        SpeedRange.ATT,
        SpeedRange.TENCENT,
        SpeedRange.ALIYUN,
        SpeedRange.IJK,
        SpeedRange.EXO
    )

    fun pickFirstAvailable(
        tried: Set<SpeedRange>,
        availabilityOf: (SpeedRange) -> Boolean
    ): SpeedRange? {
        val supported = SpeedRange.all()
        // For example, with tried = {ATT, TENCENT} and ALIYUN available, the result is ALIYUN; the
        // result is null when every kernel is tried, unsupported or unavailable.
        return kernelOrder.firstOrNull { it in supported && it !in tried && availabilityOf(it) }
    }
}
