package com.pelrarix.bwandroidvideo.ui.feature.appearance

import app.datastore.ColorMode
import app.ui.presenter.BaseView
import app.ui.theme.ThemeAccent

/**
 * 外观设置页 MVP 契约。
 *
 * UI → Presenter 走 [Presenter.selectColorMode]；Presenter → UI 走 [View.showColorMode] / [View.applyColorMode]。
 */
interface AppearanceContract {
    /**
     * The activity keeps the three color-mode switches mutually exclusive, and lets neither the
     * current mode be switched off nor a repeat selection reach the presenter.
     */
    interface View : BaseView {

        /**
         * 回显当前配色（三枚 Switch 互斥态）。
         */
        fun showColorMode(mode: ColorMode)

        /**
         * 通知 UI 应用配色，UI 层以
         * [androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode] 应用模式。
         */
        fun applyColorMode(mode: ColorMode)

        /**
         * 回显两枚装饰开关的状态。
         *
         * @param tabBarPromoSkin        标题栏促销皮肤
         * @param appIconPromoDecoration 应用图标促销装饰
         */
        fun showDecorationSwitches(tabBarPromoSkin: Boolean, appIconPromoDecoration: Boolean)

        /**
         * List order defines swatch order. showThemeAccent later checks the swatch whose accent
         * key matches.
         */
        fun showThemeAccentPalette(accents: List<ThemeAccent>)

        fun showThemeAccent(accent: ThemeAccent)

        /**
         * 安装新皮肤并重建导航栈。
         */
        fun applyThemeAccent(accent: ThemeAccent)

        /**
         * An empty message is shown as the generic load-failure text in the appearance screen.
         */
        fun showError(message: String)

        /**
         * The appearance and calendar screens leave both of these empty.
         */
        fun showLoading()

        fun hideLoading()
    }

    /**
     * 外观设置页 Presenter 契约。
     */
    interface Presenter {
        /**
         * 拉取当前配色并回显。
         */
        fun loadColorMode()

        /**
         * 选中一个配色项。
         *
         * @param mode 新选中的配色项
         */
        fun selectColorMode(mode: ColorMode)

        fun loadThemeAccent()

        fun selectThemeAccent(accent: ThemeAccent)

        /**
         * 拉取装饰开关并回显（[View.showDecorationSwitches]）。
         */
        fun loadDecorationSwitches()

        /**
         * 写入「标题栏促销皮肤」开关。
         *
         * @param enabled 新开关状态
         */
        fun setTabBarPromoSkin(enabled: Boolean)

        /**
         * 写入「应用图标促销装饰」开关。
         *
         * @param enabled 新开关状态
         */
        fun setAppIconPromoDecoration(enabled: Boolean)
    }
}
