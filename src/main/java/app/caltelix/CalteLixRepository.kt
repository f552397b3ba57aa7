package app.caltelix

import androidx.datastore.preferences.core.edit
import app.datastore.calteLixDataStore
import app.datastore.CalteLixStore
import app.proxy.ProxyGateException
import app.ui.theme.Raw
import app.ui.theme.ThemeAccent
import app.ui.theme.ThemeAccentPalette
import app.util3.AppUtils
import analytics.UmengTracker
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabIcon
import com.pelrarix.bwandroidvideo.data.dto.caltelix.CalteLixDto
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import java.util.concurrent.CancellationException
import javax.inject.Inject

class CalteLixRepository @Inject constructor(
    private val remoteSource: CalteLixRemoteSource,
    private val store: CalteLixStore,
    val analytics: UmengTracker,
    private val prefetcher: ContextHolder
) {

    // Guards pendingConfig, cachedConfig and configLoaded.
    internal val _configMutex = Any()

    // Config read from disk or accepted from the remote, not yet handed out.
    internal var pendingConfig: AppTabConfig? = null

    // Config handed out by currentConfig(); once set, a refresh no longer
    // replaces pendingConfig.
    internal var cachedConfig: AppTabConfig? = null

    /** When the tab config was last refreshed on app start; the observer refreshes at most every 5 minutes. */
    val refreshThrottle = app.home3.RefreshThrottle()

    // null until the first fetch; false after a network error, true otherwise.
    @Volatile
    var fetchOk: Boolean? = null

    // Set once the persisted config has been read.
    private var configLoaded = false

    private val fetchBlock: suspend () -> CalteLixDto? = { remoteSource.fetchCalteLix() }
    private val rejectListener: (String, String) -> Unit = { reason, version ->
        analytics.trackEvent("app_tabs_config_rejected", mapOf("reason" to reason, "version" to version))
    }

    /**
     * Reads the stored config and builds the theme accent palette from it.
     * Invalid or duplicate accents are skipped and at most eight are kept.
     */
    suspend fun loadThemeAccents(): ThemeAccentPalette {
        val dto = store.loadConfig()
        val rawAccents = dto?.themeAccents?.map { Raw(it.key, it.name, it.color) }
        val defaultThemeAccent = dto?.defaultThemeAccent
        val seenKeys = HashSet<String>()
        // take(8) runs after filtering, so up to eight valid accents survive even when earlier
        // entries are dropped. Forcing alpha turns hex 336699 into 0xFF336699.
        val accents = (rawAccents ?: emptyList()).mapNotNull { raw ->
            val key = raw.key?.trim() ?: ""
            val name = raw.name?.trim() ?: ""
            val color = raw.color?.trim() ?: ""
            // The key is recorded only after the other checks pass, so for a duplicate key the
            // first valid entry wins.
            if (key.isEmpty() || name.isEmpty() || !ThemeAccentPalette.HEX_COLOR_PATTERN.matches(color) || !seenKeys.add(key)) {
                null
            } else {
                // Skip the prefix character and force full alpha.
                ThemeAccent(key, name, (color.substring(1).toLong(16) or 0xFF000000L).toInt())
            }
        }.take(8)
        if (accents.isEmpty()) return ThemeAccentPalette.DEFAULT
        // A default key that is missing or names no kept accent falls back to the first accent.
        val selected = defaultThemeAccent?.trim()
            ?.takeIf { key -> accents.any { it.key == key } }
            ?: accents.first().key
        return ThemeAccentPalette(accents, selected)
    }

    /**
     * Returns the config handed out so far, or latches and returns the pending one.
     */
    fun currentConfig(): AppTabConfig? = synchronized(_configMutex) {
        // Null until some config is pending. Once latched, later refreshes never change the
        // returned value.
        cachedConfig ?: pendingConfig?.also { cachedConfig = it }
    }

    /**
     * Fetches the remote config and validates it. A valid config becomes the
     * pending config while none has been handed out, is persisted when it
     * differs from the stored one, and its tab icons are prefetched.
     */
    suspend fun refreshConfig() {
        // A failed fetch or a null result ends the refresh with nothing stored or prefetched.
        val dto = try {
            val result = fetchBlock()
            fetchOk = true
            result
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the catch below.
            throw e
        } catch (e: Throwable) {
            // ProxyGateException leaves fetchOk unchanged.
            if (e !is ProxyGateException) fetchOk = !AppUtils.isNetworkError(e)
            null
        } ?: return

        val config = when (val result = AppTabConfigMapper.toAppTabConfig(dto)) {
            is Valid -> {
                synchronized(_configMutex) {
                    // After a config has been handed out, a newer one is still persisted but not
                    // served.
                    if (cachedConfig == null) pendingConfig = result.config
                }
                result.config
            }

            is Rejected -> {
                // A rejected config is neither stored nor prefetched; a null version is passed as
                // an empty string.
                rejectListener(result.reason, result.version?.toString() ?: "")
                return
            }
        }

        // Persist the fresh DTO unless it equals the stored one.
        val stored = store.loadConfig()
        // An unchanged DTO also skips the icon prefetch below.
        if (stored == dto) return
        val json = store.configAdapter.toJson(dto)
        store.context.calteLixDataStore.edit { it[store.configKey] = json }

        // Prefetch remote tab icons.
        val ctx = prefetcher.context
        // distinct() enqueues a URL shared by several tabs or variants only once.
        val urls = config.tabs
            .flatMap { tab ->
                when (val icon = tab.icon) {
                    is AppTabIcon.Remote ->
                        listOf(icon.normal, icon.selected, icon.normalDark, icon.selectedDark)
                    is AppTabIcon.Tint -> listOf(icon.url)
                    AppTabIcon.None -> emptyList()
                }
            }
            .distinct()
        urls.forEach { url ->
            SingletonImageLoader.get(ctx).enqueue(ImageRequest.Builder(ctx).data(url).build())
        }
    }

    /**
     * Reads the persisted config once and uses it as the pending config
     * if none has been set yet.
     */
    suspend fun loadInitialConfig() {
        // The disk read suspends, so it cannot run under the lock; the flag is checked again
        // afterwards.
        synchronized(_configMutex) { if (configLoaded) return }
        val stored = store.loadConfig()
        // A stored config that fails validation counts as none.
        val persisted = stored?.let { AppTabConfigMapper.toAppTabConfig(it).let { r -> if (r is Valid) r.config else null } }
        synchronized(_configMutex) {
            if (configLoaded) return
            configLoaded = true
            // A remote config accepted before this read finished takes precedence.
            if (pendingConfig == null) pendingConfig = persisted
        }
    }

}
