package app.player.source

import app.datastore.UserPrefsStore
import app.ui.UrlResolver
import com.pelrarix.bwandroidvideo.core.model.adpromo.AdPromo
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// 进程内 AdPromo 内存缓存 + 同 userId 10 分钟 TTL
// + 失败兜底"用旧缓存 / 空列表"不上抛. Mutex 串行化并发拉取
class AdPromoRepository @Inject constructor(
    private val remote: AdPromoRemoteSource,
    mock: AdPromoFactory,
    private val session: UserPrefsStore,
) : PromoRepository {

    private val mutex = Mutex()

    // 内存缓存: key 为 null 表示未拉过; 取不到 userId 时以 0 作为 key.
    private class SourceInfo { var key: Long? = null; var list: List<AdPromo> = emptyList(); var time: Long = 0L }

    private val cache = SourceInfo()

    override suspend fun getAdPromos(): List<AdPromo> {
        // Read outside the lock. Without a userId, all such calls share key 0.
        val userId = (session.quaternaryUserFlow.firstOrNull() as Long?) ?: 0L
        return mutex.withLock {
            val now = System.currentTimeMillis()
            // A hit needs the same user and an age in [0, TTL). A clock moved back makes the age
            // negative and forces a refetch.
            val hit = cache.key == userId && (now - cache.time) in 0 until CACHE_TTL_MS
            if (hit) return@withLock cache.list
            try {
                val dto = remote.fetchAdPromos()
                val list = AdPromoMapper.toAdPromos(dto, imageUrlResolver = UrlResolver::resolveUrlOrEmpty)
                // Written only on success, so a failed fetch keeps the prior entry and its
                // timestamp.
                cache.key = userId
                cache.list = list
                cache.time = now
                list
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // request failure graceful fail: try using old cache, if not, return empty list.
                val stale = cache.key.takeIf { it == userId }?.let { cache.list }
                stale ?: emptyList()
            }
        }
    }

    private companion object {
        // 缓存 10 分钟
        const val CACHE_TTL_MS = 10L * 60L * 1000L
    }
}
