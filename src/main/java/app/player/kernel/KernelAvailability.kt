/*
 * Reports, as a KernelStatus, whether each playback kernel can run. Local engines are probed by
 * loading their classes by name, and cloud and ATT engines by whether a provider object is set.
 * Each probe runs once, on its first query, and the result is kept for later calls. Tencent also
 * needs a non-blank license URL and a non-blank decoded license key, so it is the only kernel that
 * can report LICENSE_MISSING.
 */
package app.player.kernel

import app.util.keyed.createUnsafeLazy
import com.pelrarix.bwandroidvideo.player.att.AttKernels
import com.pelrarix.bwandroidvideo.player.cloud.CloudKernels
import crypto.XorKeys

object KernelAvailability {

    private const val TENCENT_LICENSE_URL =
        "https://APP_ID.trtcube-license.cn/license/v2/APP_ID_1/v_cube.license"

    // 与 [XorKeys.KEY] 逐字节异或后得到 license key
    private val encodedLicenseKey = intArrayOf(
        61, 151, 13, 240, 13, 180, 22, 144, 106, 198, 88, 248, 13, 185, 22, 145, 110,
        194, 11, 248, 93, 235, 71, 150, 61, 158, 95, 160, 80, 191, 29, 147
    )

    private val exoSdkAvailable by createUnsafeLazy {
        // Class.forName throws when a class is absent, and runCatching turns any such failure into
        // false; every listed class must load for the result to be true.
        runCatching {
            Class.forName("androidx.media3.exoplayer.ExoPlayer")
            Class.forName("com.pelrarix.bwandroidvideo.player.BwExo2PlayerManager")
        }.isSuccess
    }

    private val ijkSdkAvailable by createUnsafeLazy {
        runCatching {
            Class.forName("com.shuyu.gsyvideoplayer.player.IjkPlayerManager")
            Class.forName("tv.danmaku.ijk.media.player.IjkMediaPlayer")
            Class.forName("com.pelrarix.bwandroidvideo.player.BwIjkPlayerManager")
        }.isSuccess
    }

    /**
     * Aliyun and Tencent both test the same CloudKernels provider, each at its own first query.
     */
    private val aliyunSdkAvailable by createUnsafeLazy {
        CloudKernels.provider != null
    }

    private val tencentSdkAvailable by createUnsafeLazy {
        CloudKernels.provider != null
    }

    private val attSdkAvailable by createUnsafeLazy {
        AttKernels.provider != null
    }

    private fun decodeLicenseKey(): String {
        val bytes = ByteArray(32)
        for (i in 0 until 32) {
            // The key index wraps with i % 8, so positions 0, 8, 16 and 24 share one key byte; the
            // loop reads exactly the 32 encoded values.
            bytes[i] = (encodedLicenseKey[i] xor XorKeys.KEY[i % 8].toInt()).toByte()
        }
        return String(bytes, Charsets.UTF_8)
    }

    fun availabilityOf(kernel: SpeedRange): KernelStatus {
        return when (kernel) {
            SpeedRange.EXO -> if (exoSdkAvailable) KernelStatus.AVAILABLE else KernelStatus.SDK_MISSING
            SpeedRange.IJK -> if (ijkSdkAvailable) KernelStatus.AVAILABLE else KernelStatus.SDK_MISSING
            SpeedRange.ALIYUN -> if (aliyunSdkAvailable) KernelStatus.AVAILABLE else KernelStatus.SDK_MISSING
            SpeedRange.TENCENT -> when {
                // SDK presence is checked first, so a missing provider reports SDK_MISSING
                // whatever the license state; the key is decoded again on every Tencent query.
                !tencentSdkAvailable -> KernelStatus.SDK_MISSING
                TENCENT_LICENSE_URL.isNotBlank() && decodeLicenseKey().isNotBlank() -> KernelStatus.AVAILABLE
                else -> KernelStatus.LICENSE_MISSING
            }
            SpeedRange.ATT -> if (attSdkAvailable) KernelStatus.AVAILABLE else KernelStatus.SDK_MISSING
        }
    }
}
