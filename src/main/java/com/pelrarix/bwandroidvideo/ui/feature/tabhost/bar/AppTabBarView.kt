/*
 * Builds a horizontally scrolling tab bar from an AppTabConfig, with one of three item layouts
 * (text only, capsule, or icon above title) chosen by the style kind. applyConfig must run first.
 * It stores the config and icon loader, resolves colors, and rebuilds every item view. It then
 * starts async icon loads tagged with a generation counter and refreshes each tab. Every visual
 * state change goes through refreshTab, which syncs the icon checked state, title color, typeface
 * and capsule background. setSelected redraws only the old and new tabs. Toggling forcedDark
 * re-resolves colors and reloads icons from the stored config.
 */
package com.pelrarix.bwandroidvideo.ui.feature.tabhost.bar

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.graphics.ColorUtils
import app.image2.TabIconLoader
import app.ui2.TabBar
import app.ui2.TabItemHolder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabBarKind
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import theme.ThemeColors
import ui.FontWeight

/**
 * 主 Tab 栏主视图 —— 提供纯色背景 + 三套 TabItem 实现。
 *
 *  - 背景色用 plate_bg_base 纯色。
 *
 * 图标渲染统一由 [TabIconLoader] 处理。
 * 运行时亮/暗通过 [forcedDark] 强制深色，否则跟随系统夜间模式。
 */
internal class AppTabBarView constructor(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(context, attrs), TabBar {

    /**
     * Position in this list equals the tab's index in config.tabs; refreshTab, setSelected and
     * onMeasure all rely on that alignment.
     */
    private val tabHolders = ArrayList<TabItemHolder>()
    /**
     * Both config and tabRenderer stay null until applyConfig, so the forcedDark setter only
     * records the flag before then.
     */
    private var config: AppTabConfig? = null
    private var tabRenderer: TabIconLoader? = null
    /**
     * Cached from config.style.kind so the forcedDark setter can skip icon reloading for TEXT,
     * whose holders have no icon view.
     */
    private var kind: AppTabBarKind = AppTabBarKind.CLASSIC
    // CAPSULE 胶囊背景（未选中 Tab background = null）
    private var capsuleBackground: GradientDrawable? = null


    // 记录当前选中 Tab index（-1 表示尚未选中）
    private var selectedIndex: Int = -1
    /**
     * Both colors are 0 until applyColors runs; no holders exist before then, so nothing reads
     * them early.
     */
    private var normalTextColor: Int = 0
    private var selectedTextColor: Int = 0


    // 标题字体按 Tab 态切换：未选中 Regular、选中 Medium。
    private var useBoldTypeface: Boolean = false

    // 外部切 Tab 回调 + 是否允许切换的判定回调，对外契约见 [TabBar]。
    override var onTabSelected: ((Int) -> Unit)? = null
    /**
     * The click handler treats a null callback, or any answer other than false, as permission to
     * select.
     */
    override var canSelectTab: ((Int) -> Boolean)? = null

    // ---- 运行时亮/暗：值变化时按当前配置重新渲染
    override var forcedDark = false
        set(value) {
            // An unchanged value returns early, so no generation bump and no redundant icon reload
            // happens.
            if (field == value) return
            field = value
            val cfg = config ?: return
            val renderer = tabRenderer ?: return
            // field is already updated here, so isNightMode returns true whenever forcedDark is
            // true, regardless of the system uiMode.
            val night = isNightMode()
            setBackgroundColor(ThemeColors.resolveColor(context, R.color.plate_bg_base, night))
            applyColors(cfg, night)
            // 切亮/暗后重新加载所有 Tab 的图标，再刷一轮状态
            generation++
            val gen = generation
            if (kind != AppTabBarKind.TEXT) {
                cfg.tabs.forEachIndexed { i, tabConfig ->
                    tabHolders.getOrNull(i)?.let { h ->
                        renderer.loadTabIcon(tabConfig, cfg.style, night) { drawable ->
                            // 已被更新一轮渲染取代的异步回调直接丢弃
                            if (gen == generation) h.iconView?.setImageDrawable(drawable)
                        }
                    }
                }
            }
            // applyColors replaced the colors and capsule drawable, so every tab is repainted
            // while selectedIndex is kept.
            for (i in tabHolders.indices) refreshTab(i) // 标题色 + 胶囊背景 + 图标 state 同步
        }

    // ---- 异步重绘校验：每次重新渲染 +1，用于识别过期的图标加载回调
    private var generation = 0

    /**
     * isFillViewport stretches the container to the scroll view's width, which is what lets
     * weighted tabs split the full bar when there are five or fewer.
     */
    internal val scrollView = HorizontalScrollView(context).apply {
        isFillViewport = true; isHorizontalScrollBarEnabled = false; overScrollMode = OVER_SCROLL_NEVER
    }
    private val tabContainer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    /**
     * The container wraps its content width inside the scroll view, so more than five fixed-width
     * tabs overflow and become scrollable.
     */
    init {
        scrollView.addView(tabContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    // ---- 数据绑定 + 渲染 ----

    override fun applyConfig(
        config: AppTabConfig,
        renderer: TabIconLoader,
    ) {
        // Kept so the forcedDark setter can rebuild colors and icons later without another
        // applyConfig call.
        this.config = config
        this.tabRenderer = renderer
        kind = config.style.kind
        val night = isNightMode()
        setBackgroundColor(ThemeColors.resolveColor(context, R.color.plate_bg_base, night))
        applyColors(config, night)
        // The new generation is captured per call; the bar height that follows is taller for TEXT
        // (dimen_92) than for icon kinds (dimen_84).
        generation++
        val gen = generation
        (scrollView.layoutParams as LayoutParams).height = resources.getDimensionPixelSize(
            if (kind == AppTabBarKind.TEXT) R.dimen.dimen_92 else R.dimen.dimen_84,
        )
        // Views and holders are cleared together to keep indices aligned; selectedIndex is not
        // reset, so the same index stays highlighted if the new config still has it.
        tabContainer.removeAllViews(); tabHolders.clear()
        config.tabs.forEachIndexed { i, item ->
            // 各 kind 共同点：每 kind 新建 itemView + 抽出 iconView / titleView / background。
            // root 容器类型按 kind 不同 —— TEXT=FrameLayout（居中对齐）/ CAPSULE=FrameLayout（胶囊居中）/ CLASSIC=LinearLayout（图标在上）。
            val title = item.title
            // Each branch returns a TabItemHolder whose nullable parts tell refreshTab what to
            // update: TEXT has no icon or background, CAPSULE has both, CLASSIC has an icon only.
            val holder = when (kind) {
                AppTabBarKind.TEXT -> {
                    // root FrameLayout + 居中的 titleView
                    val root = FrameLayout(context)
                    val titleView = createTitleView(R.dimen.textsize_46, title).apply {
                        layoutParams = LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER,
                        )
                    }
                    root.addView(titleView)
                    TabItemHolder(root, iconView = null, title = titleView, background = null)
                }

                AppTabBarKind.CAPSULE -> {
                    // root FrameLayout + inner LinearLayout（胶囊）+ iconView + titleView（带 marginStart）
                    val root = FrameLayout(context)
                    // The inner row is the capsule itself: it is the holder's background target,
                    // so only it receives capsuleBackground when selected.
                    val inner = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                        val p = resources.getDimensionPixelSize(R.dimen.dimen_32)
                        setPadding(p, 0, p, 0)
                        layoutParams = LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            resources.getDimensionPixelSize(R.dimen.dimen_58),
                            Gravity.CENTER,
                        )
                    }
                    val iconSize = resources.getDimensionPixelSize(R.dimen.dimen_48)
                    val iconView = ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    val titleView = createTitleView(R.dimen.textsize_40, title).apply {
                        val lpt = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        lpt.marginStart = resources.getDimensionPixelSize(R.dimen.dimen_16)
                        layoutParams = lpt
                    }
                    inner.addView(iconView)
                    inner.addView(titleView)
                    root.addView(inner)
                    TabItemHolder(root, iconView = iconView, title = titleView, background = inner)
                }

                AppTabBarKind.CLASSIC -> {
                    // root LinearLayout(V, 上下 padding) + iconView + titleView
                    val root = LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        gravity = Gravity.CENTER_HORIZONTAL
                        setPadding(
                            0, resources.getDimensionPixelSize(R.dimen.dimen_22),
                            0, resources.getDimensionPixelSize(R.dimen.dimen_20),
                        )
                    }
                    // Icon height is fixed while width wraps; adjustViewBounds keeps the aspect
                    // ratio and maxWidth caps wide icons at dimen_40.
                    val iconH = resources.getDimensionPixelSize(R.dimen.dimen_42)
                    val iconView = ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, iconH,
                        )
                        adjustViewBounds = true
                        maxWidth = resources.getDimensionPixelSize(R.dimen.dimen_40)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    val titleView = createTitleView(R.dimen.textsize_24, title).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        )
                    }
                    root.addView(iconView)
                    root.addView(titleView)
                    TabItemHolder(root, iconView = iconView, title = titleView, background = null)
                }
            }
            // i is captured per iteration, so each click reports its own tab index; selection is
            // applied before onTabSelected fires.
            holder.container.setOnClickListener {
                // 仅在外部允许切换时回调; the tapped tab shows as selected, as the bottom navigation's does.
                if (canSelectTab?.invoke(i) != false) { setSelected(i); onTabSelected?.invoke(i) }
            }
            // TEXT kind 无 icon，跳过 loadTabIcon 直接继续。
            if (kind != AppTabBarKind.TEXT) {
                // The callback compares its captured gen with the current generation, so icons
                // from an older applyConfig or theme switch never land on new views.
                renderer.loadTabIcon(item, config.style, night) { drawable ->
                    // 已被更新一轮渲染取代的异步回调直接丢弃
                    if (gen == generation) holder.iconView?.setImageDrawable(drawable)
                }
            }
            tabHolders.add(holder)
            // With five or fewer tabs each gets width 0 and weight 1, so 4 tabs take a quarter
            // each. With more tabs the width starts as WRAP_CONTENT and onMeasure overwrites it.
            val tabLp = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
            if (config.tabs.size <= 5) {
                tabLp.weight = 1f
            } else {
                tabLp.width = LayoutParams.WRAP_CONTENT
            }
            tabContainer.addView(holder.container, tabLp)
        }
        (0 until tabHolders.size).forEach { refreshTab(it) }
    }

    // ---- 内部工具：夜间模式判定 + 标题 TextView 工厂 ----

    private fun isNightMode(): Boolean = if (forcedDark) true else (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /** 创建单行标题 TextView，字号取自给定 dimen（px）。 */
    private fun createTitleView(
        @DimenRes textSizeRes: Int, text: String,
    ): TextView = TextView(context).apply {
        // One line only, so long titles do not grow the item height.
        this.text = text; this.maxLines = 1
        // getDimension already yields pixels, so the size is applied in PX units to avoid scaling
        // it a second time.
        val sizePx = context.resources.getDimension(textSizeRes)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
    }

    // ---- 状态同步（内部统一管道）----

    private fun refreshTab(index: Int) {
        // Out-of-range indices are ignored, which also covers calls before any holders exist.
        val holder = tabHolders.getOrNull(index) ?: return
        val isSel = index == selectedIndex
        // The checked state lets a state-list icon drawable show its selected variant; unselected
        // tabs get an empty state set.
        holder.iconView?.setImageState(if (isSel) CHECKED_STATE_SET else EMPTY_STATE_SET, true)
        holder.title.setTextColor(if (isSel) selectedTextColor else normalTextColor)
        // Regular ↔ Medium 字重随 [未选中/选中] 态切换，配合颜色一起走这条管道刷新。
        if (useBoldTypeface) {
            val w = if (isSel) FontWeight.MEDIUM else FontWeight.REGULAR
            holder.title.typeface = w.toTypeface()
        }
        // Unselected capsules and the non-capsule kinds clear their background; TEXT and CLASSIC
        // holders have a null background, so this is a no-op for them.
        holder.background?.setBackground(if (isSel) capsuleBackground else null)
    }


    /**
     * Fills normalTextColor, selectedTextColor, useBoldTypeface and capsuleBackground for the
     * given night flag; each configured color is resolved with that same flag.
     */
    private fun applyColors(config: AppTabConfig, night: Boolean) {
        val style = config.style
        // 未配置时的默认色：未选中用 bartab_text_color_unselected，选中用 tab_selected_text_color。
        val fallbackUn = ThemeColors.resolveColor(context, R.color.bartab_text_color_unselected, night)
        val fallbackSel = ThemeColors.resolveColor(context, R.color.tab_selected_text_color, night)
        // 默认值按 kind 分流
        when (style.kind) {
            AppTabBarKind.CLASSIC -> {
                // If CLASSIC has no selected color, it reuses the normal color, so selection shows
                // only through the icon state.
                normalTextColor = style.titleColorNormal?.resolve(night) ?: fallbackUn
                // CLASSIC 未配置选中色时与未选中色相同。
                selectedTextColor = style.titleColorSelected?.resolve(night) ?: normalTextColor

                useBoldTypeface = false
            }

            else -> {
                // TEXT and CAPSULE fall back to the dedicated selected color and switch the title
                // weight on selection.
                normalTextColor = style.titleColorNormal?.resolve(night) ?: fallbackUn
                selectedTextColor = style.titleColorSelected?.resolve(night) ?: fallbackSel
                useBoldTypeface = true
            }
        }
        // CAPSULE 半透明胶囊背景预构建 ——
        // 按 kind 分流：CAPSULE 用，CLASSIC/TEXT 填 null（show 时 setBackground(null)）。
        capsuleBackground = when (style.kind) {
            AppTabBarKind.CAPSULE -> {
                GradientDrawable().apply {
                    this.cornerRadius = resources.getDimension(R.dimen.dimen_24)
                    // Without a configured capsule color, the fallback selected color is used with
                    // its alpha replaced by 38 out of 255.
                    this.setColor(style.capsuleBgColor?.resolve(night) ?: ColorUtils.setAlphaComponent(fallbackSel, 38))
                }
            }

            else -> null
        }
    }

    /**
     * With more than five tabs, each item gets a fixed width before measuring. For example, 1100
     * px available gives 1100 / 5.5 = 200 px per item, so five and a half tabs fit on screen.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (tabHolders.size > 5) {
            val availableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
            if (availableWidth > 0) {
                val itemWidth = (availableWidth / 5.5f).toInt()
                tabHolders.forEach { holder ->
                    val lp = holder.container.layoutParams as? LinearLayout.LayoutParams
                    // Writes only on change, so later measure passes do not touch the layout
                    // params.
                    if (lp != null && lp.width != itemWidth) { lp.width = itemWidth }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /** 切换当前选中 Tab index，副作用 = 重绘旧选中态 + 重绘新选中态（合入 refreshTab 管道，单一更新入口）。
     *  > 5 个 tab 时滚动到新选中项。 */
    override fun setSelected(index: Int) {
        // Indices outside the current holders are ignored, including every call made before
        // applyConfig.
        if (index < 0 || index >= tabHolders.size) return
        val oldIndex = selectedIndex; selectedIndex = index
        // ---- 策略：只重绘旧/新选中 tab
        if (oldIndex in tabHolders.indices) refreshTab(oldIndex)
        refreshTab(index)
        // > 5 个 tab 时滚动到新选中项（post 到布局完成之后）
        if (tabHolders.size > 5) {
            tabHolders.getOrNull(index)?.container?.let { selectedView ->
                scrollView.post {
                    // Centers the selected tab: left 600, width 200 and scroll width 1100 give 600
                    // + 100 − 550 = 150; a negative target near the start is clamped to 0.
                    val target = selectedView.left + selectedView.width / 2 - scrollView.width / 2
                    scrollView.smoothScrollTo(target.coerceAtLeast(0), 0)
                }
            }
        }
    }

    companion object {
        /**
         * Shared state arrays passed to setImageState; they are never mutated.
         */
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        private val EMPTY_STATE_SET = intArrayOf()
    }
}
