/*
 * Keys a kernel settings row by its range and availability status.
 */
package app.playback.settings

import app.player.kernel.KernelStatus
import app.player.kernel.SpeedRange

data class KernelItem(
    val kernel: SpeedRange,
    val status: KernelStatus,
) : PlaybackSettingKey {
    override fun toString() = "Kernel(kernel=$kernel, status=$status)"
}
