/*
 * Pairs a speed range and kernel status with selectable and current flags.
 */
package app.network2

import app.player.kernel.KernelStatus
import app.player.kernel.SpeedRange

internal data class Option(
    val kernel: SpeedRange,
    val selectable: Boolean,
    val status: KernelStatus,
    val current: Boolean,
)
