/*
 * Renders the appearance settings screen and forwards every choice to the injected presenter. The
 * presenter is attached in onStart and detached in onStop, so its callbacks reach this view only
 * between those two calls. The three color-mode switches behave as one exclusive group: the cached
 * colorMode decides whether a tap is a real change, and showColorMode rewrites all three switches.
 * Accent swatches are rebuilt from each palette and kept index-aligned with themeAccents, so
 * showThemeAccent can mark the one whose key matches. Applying an accent installs it and
 * relaunches a fresh task stack that ends on this screen.
 */
package com.pelrarix.bwandroidvideo.ui.feature.appearance

import android.app.ActivityOptions
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate

import appearance.AppearancePresenter
import appearance.PromoSwitchListener
import app.datastore.ColorMode
import swatch.ColorSwatchView
import app.ui.theme.ThemeAccent
import app.ui.theme.ThemeManager
import app.common.helpers.Helpers

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.databinding.FragmentAppearanceBinding
import com.pelrarix.bwandroidvideo.databinding.ViewAppearanceSwitchItemBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity
import com.pelrarix.bwandroidvideo.ui.mainTabIntent
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * 外观设置：配色（跟随系统 / 深色 / 浅色）、主题色色板与两枚装饰开关。
 */
@AndroidEntryPoint
class AppearanceActivity : Hilt_AppearanceActivity<FragmentAppearanceBinding>(), AppearanceContract.View {
    @Inject
    internal lateinit var presenter: AppearancePresenter
    /**
     * Stays SYSTEM until the presenter calls showColorMode. The bindSwitch listeners compare
     * against it, both to skip repeat selections and to stop the active option from being
     * unchecked.
     */
    private var colorMode: ColorMode = ColorMode.SYSTEM

    /**
     * 色板样本控件（与 [themeAccents] 同序一一对应），当前皮肤对应的样本处于选中态。
     */
    private val swatchViews = ArrayList<ColorSwatchView>()

    /**
     * 当前展示的主题皮肤列表（与 [swatchViews] 同序）。
     */
    private var themeAccents: List<ThemeAccent> = emptyList()

    // ---------- MVP 视图 ----------

    override fun createBinding(): FragmentAppearanceBinding =
        FragmentAppearanceBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.topBar.topBarTitle.text = getString(R.string.appearance_title)
        binding.topBar.topBarBack.visibility = View.VISIBLE
        binding.topBar.topBarBack.setOnClickListener { finish() }

        // 三枚配色项：标题 + 开关，选中后交由 Presenter 处理。
        bindSwitch(binding.optionSystem, getString(R.string.theme_system), ColorMode.SYSTEM)
        // Each row gets its own ColorMode captured in its listeners; bindSwitch's binding
        // parameter shadows the activity's binding inside that method.
        bindSwitch(binding.optionDark, getString(R.string.theme_dark), ColorMode.DARK)
        bindSwitch(binding.optionLight, getString(R.string.theme_light), ColorMode.LIGHT)

        // 主题设置：跳转底部「我的」。
        binding.itemMyDecoration.title.setText(R.string.appearance_my_decoration)
        binding.itemMyDecoration.root.setOnClickListener {
            // Opens the main tab screen on the Profile route; this screen is not finished, so Back
            // returns here.
            startActivity(mainTabIntent(this, AppTabRoute.Profile))
        }

        // 装饰两枚开关：状态写回 Presenter。
        binding.itemTabbarPromo.switchTitle.setText(R.string.appearance_tabbar_promo_skin)
        // The two promo listeners differ only in their integer argument: 0 for the tab bar switch
        // and 1 for the app icon switch.
        binding.itemTabbarPromo.switchButton.setOnCheckedChangeListener(PromoSwitchListener(this, 0))
        binding.itemAppIconPromo.switchTitle.setText(R.string.appearance_app_icon_promo_decoration)
        binding.itemAppIconPromo.switchButton.setOnCheckedChangeListener(PromoSwitchListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // Attaching here and detaching before super.onStop limits presenter callbacks to the
        // started period.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun showColorMode(mode: ColorMode) {
        colorMode = mode
        // All three switches are set on every call, so exactly one ends up checked. For example,
        // mode DARK leaves only optionDark on.
        binding.optionSystem.switchButton.applyChecked(colorMode == ColorMode.SYSTEM, false, true)
        binding.optionDark.switchButton.applyChecked(colorMode == ColorMode.DARK, false, true)
        binding.optionLight.switchButton.applyChecked(colorMode == ColorMode.LIGHT, false, true)
    }

    override fun applyColorMode(mode: ColorMode) {
        // setDefaultNightMode is process-wide, so started AppCompat activities pick up the new
        // night mode, not just this one.
        AppCompatDelegate.setDefaultNightMode(mode.nightMode)
    }

    override fun showDecorationSwitches(tabBarPromoSkin: Boolean, appIconPromoDecoration: Boolean) {
        // Uses the same setCheckedSilently call that bindSwitch uses to restore a switch from
        // inside its own listener.
        binding.itemTabbarPromo.switchButton.setCheckedSilently(tabBarPromoSkin)
        binding.itemAppIconPromo.switchButton.setCheckedSilently(appIconPromoDecoration)
    }

    override fun showError(message: String) {
        // An empty message falls back to the generic load_failed text.
        val text = message.ifEmpty { getString(R.string.load_failed) }
        // 自定义布局的 toast，底部居中显示
        val view = LayoutInflater.from(this).inflate(2131559340, null, false)
        view.findViewById<TextView>(2131365965).text = text
        // The custom view, a horizontal offset of 0 and this dimension offset are handed to
        // Helpers.showToast with bottom-centre gravity.
        val offset = resources.getDimensionPixelOffset(2131165329)
        val toast = Toast(applicationContext)
        toast.view = view
        Helpers.showToast(toast, Toast.LENGTH_SHORT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offset)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    // ---------- 交互（点击 / 切换）----------

    private fun bindSwitch(
        binding: ViewAppearanceSwitchItemBinding,
        title: String,
        mode: ColorMode,
    ) {
        binding.switchTitle.text = title
        // Turning on a mode other than the current one asks the presenter to select it. Turning
        // off the current mode snaps it back on, so with DARK active the dark switch cannot be
        // cleared. Turning off any other mode does nothing.
        binding.switchButton.setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                if (mode != colorMode) presenter.selectColorMode(mode)
            } else if (mode == colorMode) {
                // 当前配色不可直接关闭
                binding.switchButton.setCheckedSilently(true)
            }
        }
        // A tap on the row selects its mode under the same guard, so tapping the active row is
        // ignored.
        binding.root.setOnClickListener {
            if (colorMode != mode) presenter.selectColorMode(mode)
        }
    }

    override fun showThemeAccentPalette(accents: List<ThemeAccent>) {
        themeAccents = accents
        // Both containers are cleared together so that index i in swatchViews always matches index
        // i in themeAccents.
        binding.themeAccentSwatches.removeAllViews()
        swatchViews.clear()
        val size = resources.getDimensionPixelSize(R.dimen.appearance_theme_swatch_size)
        val gap = resources.getDimensionPixelSize(
            if (accents.size > 6) {
                R.dimen.appearance_theme_swatch_gap_compact
            } else {
                R.dimen.appearance_theme_swatch_gap
            },
        )
        accents.forEachIndexed { index, accent ->
            val swatch = ColorSwatchView(this).apply {
                setSwatchColor(accent.primary)
                // For accessibility, the accent name is used; if empty, the theme's localized
                // title; if no theme is found, an empty string.
                contentDescription = accent.name.ifEmpty {
                    accent.findTheme()?.let { getString(it.titleRes) } ?: ""
                }
                // A click only notifies the presenter. The checked state changes when the
                // presenter calls showThemeAccent.
                setOnClickListener { presenter.selectThemeAccent(accent) }
            }
            val lp = LinearLayout.LayoutParams(size, size).apply {
                // Only swatches after the first get a start margin, so n swatches have n-1 gaps
                // between them.
                if (index > 0) marginStart = gap
            }
            binding.themeAccentSwatches.addView(swatch, lp)
            swatchViews.add(swatch)
        }
    }

    override fun showThemeAccent(accent: ThemeAccent) {
        // 标题用皮肤名；名字为空时退回主题自带的本地化默认名。
        binding.themeAccentTitle.text = accent.name.ifEmpty {
            accent.findTheme()?.let { getString(it.titleRes) } ?: ""
        }
        // Matching is by key at the same index. getOrNull leaves any swatch without a matching
        // accent unchecked.
        swatchViews.forEachIndexed { index, swatch ->
            swatch.isChecked = themeAccents.getOrNull(index)?.key == accent.key
        }
    }

    override fun applyThemeAccent(accent: ThemeAccent) {
        // The accent is installed before the relaunch, so the new activities are created with it.
        // The first intent clears the current task, then Settings and a new Appearance are stacked
        // on top. Back therefore goes Appearance, then Settings, then Profile, with fade
        // transitions.
        ThemeManager.installAccent(application, accent)

        // 重建导航栈：我的 → 设置 → 外观
        startActivities(
            arrayOf(
                mainTabIntent(this, AppTabRoute.Profile)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                Intent(this, SettingsActivity::class.java),
                Intent(this, AppearanceActivity::class.java),
            ),
            ActivityOptions.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()
        )
    }
}
