/*
 * Maps a kernel choice onto the global GSY PlayerFactory and exposes availability checks as static
 * members for Java callers. Each applyPlayerManager call replaces the manager for players created
 * afterwards, so the last call wins.
 */
package app.player.kernel

import com.pelrarix.bwandroidvideo.player.BwExo2PlayerManager
import com.pelrarix.bwandroidvideo.player.BwIjkPlayerManager
import com.pelrarix.bwandroidvideo.player.att.AttKernels
import com.pelrarix.bwandroidvideo.player.cloud.CloudKernels
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import javax.inject.Inject

/** 封装 PlayerFactory.setPlayManager（全局静态）。 */
class KernelRouter @Inject constructor() {

    companion object {
        /** Per play-source code, the kernel that last got a short drama to its first frame. */
        @JvmField
        val preferredKernels = java.util.concurrent.ConcurrentHashMap<String, SpeedRange>()

        @JvmStatic
        fun applyPlayerManager(kernel: SpeedRange) {
            val mgr = when (kernel) {
                SpeedRange.EXO -> BwExo2PlayerManager::class.java
                SpeedRange.IJK -> BwIjkPlayerManager::class.java
                SpeedRange.ALIYUN ->
                    CloudKernels.provider?.getAliyunManagerClass() ?: BwExo2PlayerManager::class.java
                SpeedRange.TENCENT ->
                    CloudKernels.provider?.getTencentManagerClass() ?: BwExo2PlayerManager::class.java
                SpeedRange.ATT ->
                    AttKernels.provider?.managerClass ?: BwExo2PlayerManager::class.java
            }
            PlayerFactory.setPlayManager(mgr)
        }

        @JvmStatic
        fun isKernelAvailable(kernel: SpeedRange): Boolean {
            return KernelAvailability.availabilityOf(kernel) == KernelStatus.AVAILABLE
        }

        @JvmStatic
        fun resolveOrDefault(saved: SpeedRange): SpeedRange {
            // For example, a saved TENCENT with a missing license resolves to EXO; EXO is returned
            // without checking its own availability.
            return if (isKernelAvailable(saved)) saved else SpeedRange.EXO
        }

        /** 细化版可用性：区分可用、缺 SDK 与缺 license。 */
        @JvmStatic
        fun availabilityOf(kernel: SpeedRange): KernelStatus {
            return KernelAvailability.availabilityOf(kernel)
        }
    }
}
