/*
 * Sends one watch heartbeat for a fixed session and playback position through the repository's API
 * and reduces the outcome to a Boolean.
 */
package watch

import android.util.Log
import com.pelrarix.bwandroidvideo.data.dto.watch.WatchHeartbeatRequest

/**
 * 单次心跳上报封装。
 *
 * 失败处理：吞异常 + Log.w，**不抛给调用方**。
 *
 * @return true=上报成功；false=被拒或失败被吞掉
 */
class HeartbeatSender(
    private val repository: WatchRepositoryImpl,
    private val sessionId: Long,
    private val position: Int,
) {
    /**
     * The request always uses the constructor's sessionId and position, so each new report needs a
     * new sender. Each call makes exactly one request and never retries.
     */
    suspend fun send(): Boolean {
        return try {
            val response = repository.api.watchHeartbeat(
                WatchHeartbeatRequest(sessionId, position),
            )
            // A reply that arrives but is not successful is logged with its code and message,
            // which keeps it apart from a thrown error.
            if (response.isSuccess) {
                // 读取今日有效秒数，结果未使用
                response.data?.todayValidSeconds
                true
            } else {
                Log.w("WatchHeartbeat", "上报被拒: code=${response.code} msg=${response.msg}")
                false
            }
        } catch (t: Throwable) {
            Log.w("WatchHeartbeat", "上报失败(秒数并回下次): ${t.message}")
            false
        }
    }
}
