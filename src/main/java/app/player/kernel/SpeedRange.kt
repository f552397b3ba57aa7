package app.player.kernel

import com.pelrarix.bwandroidvideo.R

/**
 * A player kernel: the id stored under "kernel_id", its settings title and the fastest playback
 * speed it supports.
 */
enum class SpeedRange(val id: String, val titleRes: Int, val maxSpeed: Float) {
    EXO("exo", R.string.player_kernel_exo, 3.0f),
    IJK("ijk", R.string.player_kernel_ijk, 2.0f),
    ALIYUN("aliyun", R.string.player_kernel_aliyun, 3.0f),
    TENCENT("tencent", R.string.player_kernel_tencent, 3.0f),
    ATT("att", R.string.player_kernel_att, 3.0f);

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
