/*
 * Shows the stored appearance preferences in the attached view and writes the user's choices back
 * to the appearance DataStore. Colour mode and the two promo switches are read once from their
 * flows in coroutines; the accent is read synchronously from ThemeManager. The cached colorMode
 * and accent let the select methods skip unchanged choices.
 */
package appearance

import androidx.datastore.preferences.core.edit
import com.pelrarix.bwandroidvideo.ui.feature.appearance.AppearanceContract
import app.datastore.AppearancePreferences
import app.datastore.ColorMode
import app.datastore.appearanceDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ui.presenter.BasePresenter
import app.ui.theme.ThemeAccent
import app.ui.theme.ThemeManager

/**
 * 外观页 Presenter：从 [AppearancePreferences] 读取主题相关首选项并转发给视图。
 *
 * 本类只负责
 * 1. 把当前偏好同步到视图渲染；
 * 2. 把用户选择落回持久化。
 */
internal class AppearancePresenter @Inject constructor(
    private val prefs: AppearancePreferences,
) : BasePresenter<AppearanceContract.View>(), AppearanceContract.Presenter {

    /** 当前记忆的颜色模式。 */
    private var colorMode: ColorMode = ColorMode.SYSTEM

    /** 当前记忆的主题强调色。 */
    private var accent: ThemeAccent? = null

    override fun onAttach() {
        // 进入即加载持久化的颜色模式、强调色与装饰开关。
        loadColorMode()
        loadThemeAccent()
        loadDecorationSwitches()
    }

    override fun loadColorMode() {
        scope.launch {
            // first() takes a single snapshot, so later changes to the stored mode reach the view
            // only through another load.
            colorMode = prefs.colorModeFlow.first()
            view?.showColorMode(colorMode)
        }
    }

    override fun loadDecorationSwitches() {
        scope.launch {
            val appIconPromo = prefs.appIconPromoFlow.first()
            val tabBarPromo = prefs.tabBarPromoFlow.first()
            // The view gets the tab-bar value first, which is the reverse of the order the values
            // are read.
            view?.showDecorationSwitches(tabBarPromo, appIconPromo)
        }
    }

    override fun loadThemeAccent() {
        val current = ThemeManager.accent
        // This cache must be filled first, because selectThemeAccent returns early while accent is
        // still null.
        accent = current
        view?.showThemeAccentPalette(ThemeManager.palette.accents)
        view?.showThemeAccent(current)
    }

    override fun selectColorMode(mode: ColorMode) {
        if (mode == colorMode) return
        // The cache changes before the write starts, so tapping the same mode again during the
        // write is ignored. SYSTEM is the default, so picking it before loadColorMode finishes is
        // also ignored.
        colorMode = mode
        scope.launch {
            prefs.context.appearanceDataStore.edit { store -> store[prefs.colorModeKey] = mode.key }
            view?.showColorMode(mode)
            view?.applyColorMode(mode)
        }
    }

    override fun selectThemeAccent(accent: ThemeAccent) {
        // 尚未加载当前强调色时忽略；写入进行中时忽略新的选择。
        val current = this.accent ?: return
        if (accent == current || accentPending) return
        // The flag is set before launching, so a second pick made before the coroutine runs is
        // already rejected.
        accentPending = true
        scope.launch {
            try {
                prefs.context.appearanceDataStore.edit { store -> store[prefs.themeAccentKey] = accent.key }
            } finally {
                // The flag is cleared even if edit throws. In that case the exception skips the
                // cache and view updates below.
                accentPending = false
            }
            this@AppearancePresenter.accent = accent
            view?.showThemeAccent(accent)
            view?.applyThemeAccent(accent)
        }
    }

    override fun setAppIconPromoDecoration(enabled: Boolean) {
        scope.launch { prefs.context.appearanceDataStore.edit { store -> store[prefs.appIconPromoKey] = enabled } }
    }

    override fun setTabBarPromoSkin(enabled: Boolean) {
        scope.launch { prefs.context.appearanceDataStore.edit { store -> store[prefs.tabBarPromoKey] = enabled } }
    }

    /** 强调色写入是否正在进行；写入结束后清除。 */
    private var accentPending: Boolean = false
}
