package app.player.kernel

import com.pelrarix.bwandroidvideo.R

/**
 * A player kernel: the id stored under "kernel_id", its settings title and the fastest playback
 * speed it supports.
 */
enum class SpeedRange(val id: String, val titleRes: Int, val maxSpeed: Float, val description: Int) {
    EXO("exo", R.string.player_kernel_exo, 3.0f, R.string.player_kernel_exo_desc),
    IJK("ijk", R.string.player_kernel_ijk, 2.0f, R.string.player_kernel_ijk_desc),
    ALIYUN("aliyun", R.string.player_kernel_aliyun, 3.0f, R.string.player_kernel_aliyun_desc),
    TENCENT("tencent", R.string.player_kernel_tencent, 3.0f, R.string.player_kernel_tencent_desc),
    ATT("att", R.string.player_kernel_att, 3.0f, R.string.player_kernel_att_desc);

    /** The kernel picker tags the default kernel, the one used when no saved kernel fits. */
    val hasTag: Boolean get() = this == DEFAULT

    companion object {
        /** Exo is the fallback whenever a saved kernel can't be used. */
        @JvmField
        val DEFAULT = EXO

        @JvmStatic
        fun all(): List<SpeedRange> = entries.toList()

        /** The kernels in the order the option panel lists them. */
        @JvmStatic
        fun obtain(): List<SpeedRange> = entries.toList()
    }
}

/** The name the kernel pickers use for [SpeedRange]. */
typealias KernelLabel = SpeedRange

/** The name the detail player controls use for [SpeedRange]. */
typealias PlayerKernelType = SpeedRange
