/*
 * Holds the current watermark config in a StateFlow that starts as DISABLED. It is filled either
 * from the player config saved in local storage or from a remote fetch, which is also saved.
 * isLoaded links the two paths: fetchConfig sets it from whether a saved config was read, and
 * refreshAndSave publishes only while it is false. As a result, a config already published from
 * storage is not replaced by a fetch.
 */
package watermark

import app.datastore.PlayerConfigStore
import app.datastore.playerConfigDataStore
import androidx.datastore.preferences.core.edit
import com.pelrarix.bwandroidvideo.core.model.watermark.PlayerWatermarkConfig
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 水印配置的对外入口。
 *
 *  - [config] 初始值为 DISABLED。
 *  - [fetchConfig] 从本地存储读取已保存的播放配置并发布。
 *  - [refreshAndSave] 拉取远程配置并写入本地存储；尚未加载过时同时发布。
 */
class WatermarkRepository @Inject constructor(
    private val remote: RemoteConfigSource,
    private val store: PlayerConfigStore,
) {
    /** 初始值恒 DISABLED */
    private val _config = MutableStateFlow(PlayerWatermarkConfig.DISABLED)
    val config: StateFlow<PlayerWatermarkConfig> = _config.asStateFlow()

    /** 已得到过配置→true */
    var isLoaded: Boolean = false
        private set

    /**
     * 读取本地保存的配置并发布；读取失败或无配置时不发布，保持当前值。
     */
    suspend fun fetchConfig() {
        val dto = runCatching { store.loadConfig() }.getOrNull()
        // A failed or empty read resets isLoaded to false even after an earlier success, which
        // lets the next refreshAndSave publish.
        isLoaded = (dto != null)
        if (dto != null) {
            _config.value = WatermarkMapper.toConfig(dto.watermark)
        }
    }

    /**
     * 拉取远程配置 → Moshi 序列化 → 写入 DataStore。拉取失败时不写入；
     * 写入失败被忽略。尚未加载过时用同一 dto 发布 [config]。
     */
    suspend fun refreshAndSave() {
        val dto = try {
            remote.fetchPlayerConfig()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels. Any other failure, or a
            // null result, ends the call without writing.
            throw e
        } catch (e: Exception) {
            null
        } ?: return
        // Serialization and DataStore write failures are swallowed, and publishing below still
        // happens.
        runCatching {
            val json = store.configAdapter.toJson(dto)
            store.context.playerConfigDataStore.edit { prefs -> prefs[store.configKey] = json }
        }
        if (!isLoaded) {
            isLoaded = true
            _config.value = WatermarkMapper.toConfig(dto.watermark)
        }
    }
}
