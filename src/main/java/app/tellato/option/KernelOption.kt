package app.tellato.option

import app.player.kernel.KernelStatus
import app.player.kernel.SpeedRange

/** One row of the kernel picker: the kernel, whether it can be picked, its status, and whether it is the current one. */
data class KernelOption(
    val kernel: SpeedRange,
    val enabled: Boolean,
    val status: KernelStatus,
    val selected: Boolean,
)
