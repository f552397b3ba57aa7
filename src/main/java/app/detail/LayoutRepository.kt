/*
 * Keeps the detail-screen layout bundle in memory and turns it into resolved layouts for a
 * category or a video. A mutex guards the cache, and syncRemote fills it once from the stored JSON
 * before any read. persistLayout sends the cached version to the network, passes the parsed result
 * to the cache, and writes the response to the store only when the cache reports a change. Layout
 * lookups resolve action-bar icon paths after choosing the layout.
 */
package app.detail

import app.datastore.JsonPrefsReader
import app.mapper.DetailResolver
import app.ui.UrlResolver
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayoutBundle
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailModule
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Layout source of truth. Priming reads the stored layout; a refresh fetches
 * it from the network and stores a changed one.
 */
class LayoutRepository @Inject constructor(
    private val remote: DetailLayoutRepository,
    private val store: JsonPrefsReader,
    debugOverride: LayoutDebugOverride,
) {
    /**
     * Every read or write happens while holding the mutex, including primeFromDisk, which runs
     * inside syncRemote's lock.
     */
    private val layoutCache = LayoutCache()
    private val mutex = Mutex()

    /**
     * False until the stored layout has been read into [layoutCache].
     * Set by [syncRemote].
     */
    @Volatile
    private var loaded = false

    private val pathResolver: (String?) -> String = UrlResolver::resolveUrlOrEmpty

    /**
     * Primes from disk first, so the first call already sees a stored bundle. Returns null when
     * nothing usable is stored.
     */
    suspend fun getBundle(): DetailLayoutBundle? {

        syncRemote()

        mutex.withLock {
            return layoutCache.bundle
        }
    }

    suspend fun resolveLayout(typeName: String?): DetailLayout {

        val bundle = getBundle()

            ?: return DetailLayout.DEFAULT

        // A blank or null name gives no typeId. An alias whose first name matches wins over one
        // that only contains the name. For "Drama" with aliases [["Series","Drama"],["Drama"]],
        // the second alias is chosen.
        val typeId = typeName?.trim()?.ifEmpty {

            null
        }?.let { name ->
            (bundle.categoryAliases.firstOrNull { names ->
                names.names.firstOrNull() == name
            } ?: bundle.categoryAliases.firstOrNull { names ->
                name in names.names
            })?.typeId
        }

        // This is null when the type has no category layout. The resolver then receives no
        // category.
        val catId = typeId?.let { bundle.categoryLayouts[it] }

        val layout = DetailResolver.resolveLayout(bundle, catId)

        return resolveIcons(layout)
    }

    private fun resolveIcons(layout: DetailLayout): DetailLayout {

        // Only action bars with a button icon need resolving.

        val needsResolution = layout.modules.any { m ->

            m is DetailModule.ActionBar && m.buttons.any { it.icon != null }
        }
        // Returns the same instance when no icon needs work, which avoids copying every module.
        if (!needsResolution) return layout
        val resolved = layout.modules.map { module ->

            when (module) {

                is DetailModule.ActionBar -> module.copy(buttons = module.buttons.map { b ->
                    b.copy(icon = b.icon?.let { DetailResolver.resolveIcon(it, pathResolver) })
                })

                else -> module
            }
        }
        return layout.copy(modules = resolved)
    }

    /**
     * Reads the stored layout into memory once. A stored layout that can't
     * be used is deleted.
     */
    suspend fun syncRemote() {

        // Fast path without the lock. The check is repeated inside the lock because another
        // coroutine may have primed the cache while this one waited.
        if (loaded) return

        mutex.withLock {

            if (loaded) return

            primeFromDisk()

            // This is set even when nothing was stored, so the disk is read only once. If priming
            // throws, it stays false and the next call retries.
            loaded = true
        }
    }

    private suspend fun primeFromDisk() {

        val json = store.loadCached()
        // The result is null when there is no JSON, parsing fails, the DTO is marked unchanged, or
        // the mapper rejects it.
        val layout = json?.let { AppUtils.parseLayoutBundle(it) }
            ?.takeIf { !it.unchanged }
            ?.let { LayoutBundleMapper.toBundle(it) }

        // Deletes the file only when stored JSON existed but gave no usable bundle.
        if (json != null && layout == null) {

            withContext(Dispatchers.IO) {

                store.deleteFile()
            }
        }
        layoutCache.bundle = layout
        layoutCache.version = layout?.version
    }

    /**
     * Fetches the layout from the network, sending the cached version, and
     * stores the response when the layout changed.
     */
    suspend fun persistLayout() {

        syncRemote()

        // A null version is sent when nothing is cached.
        val version = mutex.withLock { layoutCache.version }

        val json = try {

            remote.loadDetailLayout(version)

        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        } ?: return

        val dto = AppUtils.parseLayoutBundle(json) ?: return
        // An unchanged response maps to Connected, and the cache answers Connected with NO_CHANGE.
        val result: ControlEvent = if (dto.unchanged) {
            Connected
        } else {
            // A response that fails mapping returns before the cache is touched.
            Fresh(bundle = LayoutBundleMapper.toBundle(dto) ?: return)
        }

        val change = mutex.withLock { layoutCache.update(result) }

        if (!change.changed) return

        // Errors from encoding or writing are swallowed, so the in-memory cache stays updated even
        // if storage fails.
        runCatching {

            store.dramaAdapter.value.toJson(json).run {

                withContext(Dispatchers.IO) {

                    store.writeFile(this@run)
                }
            }
        }
    }

    suspend fun loadVodLayout(vodId: Long, categoryId: Int?): DetailLayout {

        val bundle = getBundle()
            ?: return DetailLayout.DEFAULT
        // The categoryId is looked up directly, with no alias matching as in resolveLayout.
        val catId = categoryId?.let { bundle.categoryLayouts[it] }
        return DetailResolver.resolveLayout(bundle, bundle.vodLayouts[vodId], catId).let { resolveIcons(it) }
    }
}
