/*
 * Keeps the profile layout in a LayoutCache, loaded once from the local store and then updated
 * from the remote repository. getLayoutState and loadLayout both call refreshLayout first, so the
 * cache is loaded before it is used. loadLayout fetches using the cached version and lets
 * updateCache choose the change under lock. It then writes to or clears the store outside that
 * lock.
 */
package app.profile2

import app.datastore.ProfileLayoutStore
import app.di.ServiceProvider
import app.mapper.DetailResolver
import app.mapper.ProfileLayoutParser
import app.ui.UrlResolver
import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayout
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutBundle
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutState
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileModule
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import publish.LayoutMissing
import publish.PublishedData
import publish.Unchanged

class ProfileLayoutLoader @Inject constructor(
    private val remote: ProfileRepository,
    private val store: ProfileLayoutStore,
    mock: ServiceProvider,
) {
    private val layoutCache = LayoutCache()
    /**
     * Serializes the suspending local load, since suspending calls can't run inside a synchronized
     * block.
     */
    private val refreshMutex = Mutex()
    /**
     * Guards every access to layoutCache and is held only for field reads and writes.
     */
    private val lock = Any()

    @Volatile
    private var loaded = false

    val isLoaded: Boolean get() = loaded

    /* ========== 公共接口 ========== */

    /** 获取布局状态 */
    suspend fun getLayoutState(): ProfileLayoutState {
        refreshLayout()
        return buildLayoutState()
    }

    /* ========== 状态构建 ========== */

    internal fun buildLayoutState(): ProfileLayoutState {
        val current = synchronized(lock) {
            // Once the cache is marked as read, updateCache stops replacing the in-memory bundle.
            // Later remote versions are then saved to the store only.
            layoutCache.cleared = true
            layoutCache.bundle
        }
        return ProfileLayoutState(
            layout = current?.layout?.resolveAllIcons(resolver),
        )
    }

    // URL 解析
    private val resolver: (String?) -> String = UrlResolver::resolveUrlOrEmpty

    /* ========== 刷新 ========== */
    internal suspend fun refreshLayout() {
        if (loaded) return
        refreshMutex.withLock {
            // Checked again under the mutex, because another caller may have finished loading
            // while this one waited.
            if (loaded) return

            // IO 操作不持锁
            val localJson = store.loadLayout()
            val localBundle = localJson?.let {
                (e_2.v(it) as? PublishedData)?.let { published ->
                    ProfileLayoutBundle(
                        published.version,
                        ProfileLayoutParser.parseLayout(published.layout),
                    )
                }
            }
            // Stored JSON that yields no PublishedData is removed, so it isn't read again.
            if (localJson != null && localBundle == null) store.clearLayout()

            // 只更新缓存（极短持锁）
            synchronized(lock) {
                layoutCache.bundle = localBundle
                layoutCache.version = localBundle?.version
            }
            // Set only after the cache holds the local bundle, so the unlocked check at the top
            // can skip the mutex.
            loaded = true
        }
    }

    /* ========== 远程 ========== */

    suspend fun loadLayout() {
        refreshLayout()
        // Null when no layout is cached; ProfileRepository sends that as an empty version.
        val cachedVersion = synchronized(lock) { layoutCache.version }

        // 1. 所有 IO 在锁外
        val elem = try {
            remote.fetchProfileLayout(cachedVersion)
        } catch (e: CancellationException) {
            // Cancellation is rethrown. Any other failure ends the load, as a null result does,
            // with cache and store unchanged.
            throw e
        } catch (e: Throwable) {
            null
        } ?: return

        // 2. 解析在锁外
        val source = when (val decoded = e_2.v(elem) ?: return) {
            Unchanged -> MissingSource
            // Clears the cached version, and asks for a store clear, only when a version was
            // cached; the in-memory bundle stays.
            LayoutMissing -> StaleSource
            is PublishedData -> FreshSource(
                ProfileLayoutBundle(
                    decoded.version,
                    ProfileLayoutParser.parseLayout(decoded.layout),
                ),
            )
        }

        // 3. 缓存更新加锁保护
        val update = synchronized(lock) { layoutCache.updateCache(source) }

        // 4. 本地缓存操作在锁外，失败时忽略
        if (update.write) runCatching { store.saveAsync(elem) }
        // The raw remote element is saved, not the parsed bundle, and store failures are ignored.
        if (update.clear) runCatching { store.clearLayout() }
    }
}

// ---------- 图标解析 ----------
private fun ProfileLayout.resolveAllIcons(resolve: (String?) -> String): ProfileLayout {
    // Only icon and image fields are passed to resolve. VipEntries and Ad modules, and rows or
    // buttons without an icon, stay unchanged.
    val resolvedModules = modules.map { module ->
        when (module) {
            is ProfileModule.History -> module.copy(
                grid = module.grid?.let { ProfileLayoutParser.mapGridIcons(it, resolve) },
            )
            is ProfileModule.Grid -> module.copy(
                grid = ProfileLayoutParser.mapGridIcons(module.grid, resolve),
            )
            is ProfileModule.Rows -> module.copy(
                items = module.items.map { entry ->
                    entry.icon?.let { entry.copy(icon = DetailResolver.resolveIcon(it, resolve)) } ?: entry
                },
            )
            is ProfileModule.Image -> module.copy(image = resolve(module.image))
            is ProfileModule.VipEntries, is ProfileModule.Ad -> module
        }
    }
    val resolvedNavButtons = navButtons?.map { button ->
        button.icon?.let { button.copy(icon = DetailResolver.resolveIcon(it, resolve)) } ?: button
    }
    val currentHeader = header
    return copy(
        modules = resolvedModules,
        navButtons = resolvedNavButtons,
        header = if (currentHeader.bgImage.isNotEmpty()) {
            // An empty background image is kept as is rather than passed to the resolver.
            currentHeader.copy(bgImage = resolve(currentHeader.bgImage))
        } else {
            currentHeader
        },
    )
}
