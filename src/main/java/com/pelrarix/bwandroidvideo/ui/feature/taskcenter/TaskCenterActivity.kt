/*
 * Runs the task-centre screen as the passive view of a presenter. onStart attaches the presenter
 * and asks it to load, and the presenter calls back through the render and show methods to fill
 * the header, check-in card, limited-event banner, task list and mall preview. onStop detaches the
 * presenter again. Taps on these sections go to presenter methods or to the activity's action and
 * click-listener helpers, and the presenter asks the activity to navigate, play a reward ad or
 * show toasts. Scroll position and header layout decide the sticky nav's opacity and whether the
 * status-bar icons are drawn for a light background.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter

import ads.loader.AdPlacement
import ads.loader.AdPresenter
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.core.model.taskcenter.CheckInData
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.LimitedBanner
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallPreviewItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskAssets
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskIconContent
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskUserProfile
import com.pelrarix.bwandroidvideo.databinding.ActivityTaskCenterBinding
import com.pelrarix.bwandroidvideo.databinding.ItemTcCheckInDayBinding
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskRedeemDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.tabRouteIntent
import dagger.hilt.android.AndroidEntryPoint
import ui.FontWeight
import image.loadImage
import app.ui.applyBottomInsets
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import mallpreview.MallPreviewCellView
import rewardad.RewardAdHelper
import app.taskcenter.ui.StatusBarObserver
import app.taskcenter.ui.TaskCenterAction as TaskCenterLambda
import app.taskcenter.ui.TaskCenterClickListener
import app.taskcenter.ui.TaskCenterPresenter
import theme.AppTheme
import theme.isLightColor
import app.network.client.showToast
import app.common.helpers.Helpers

/**
 * Extends the generated Hilt base class, which fills the two lateinit fields below, and implements
 * the contract the presenter renders into.
 */
@AndroidEntryPoint
class TaskCenterActivity : Hilt_TaskCenterActivity<ActivityTaskCenterBinding>(), TaskCenterContract.View {

    /**
     * Attached in onStart and detached in onStop, so its view callbacks are tied to the started
     * state. Taps forward to it directly at any time.
     */
    @Inject
    lateinit var presenter: TaskCenterPresenter

    /**
     * Only read when rewardAdHolder is first accessed, which is why that holder is lazy.
     */
    @Inject
    lateinit var rewardAdLoader: AdPresenter

    /**
     * A property initializer runs at construction, before Hilt has set rewardAdLoader, so the
     * helper is built lazily on the first playRewardAd call instead. The trailing lambda reports a
     * watched ad back to the presenter.
     */
    private val rewardAdHolder = lazy { RewardAdHelper(this, rewardAdLoader) { presenter.onRewardAdWatched() } }

    // 最近一次 renderHeader 读到的金币余额，打开商城与兑换详情时传入。
    private var currentCoins: Int = 0

    // 最近一次应用到状态栏的浅色图标设置
    internal var lastLightStatusBars: Boolean? = null

    override fun createBinding(): ActivityTaskCenterBinding =
        ActivityTaskCenterBinding.inflate(layoutInflater)

    /**
     * Wires listeners only; no data is shown here. Content arrives later through the render
     * methods once onStart triggers a load.
     */
    override fun initView() {
        binding.tcStickyNav.applyBottomInsets()

        // The header's taps are the activity's lambda group (app.taskcenter.ui.TaskCenterAction): detail and coins
        // open the coin history, the growth centre the level page, VIP the membership centre.
        binding.tcHeader.onBackTapped = { TaskCenterLambda(this, 1)() }
        // Each tap builds a fresh action object with an integer selector and invokes it at once.
        // The selector, not the property it is assigned to, decides what opens.
        binding.tcHeader.onDetailTapped = { TaskCenterLambda(this, 2)() }
        binding.tcHeader.onGrowthCenterTapped = { TaskCenterLambda(this, 3)() }
        binding.tcHeader.onCoinTapped = { TaskCenterLambda(this, 4)() }
        binding.tcHeader.onVipTapped = { TaskCenterLambda(this, 5)() }

        // 吸顶占位的返回按钮 —— 与 Header 的返回行为一致；明细打开金币记录。
        binding.tcStickyBack.setOnClickListener(TaskCenterClickListener(this, 0))
        // These selectors (0 here, 1 for detail, 2 for retry below) are read by
        // TaskCenterClickListener, not by the lambda class above.
        binding.tcStickyDetail.setOnClickListener(TaskCenterClickListener(this, 1))

        // 根据滚动位置控制吸顶导航的透明/不透明切换
        val navHeightPx = resources.getDimensionPixelSize(R.dimen.tc_nav_height).toFloat()
        // Alpha is scrollY divided by the nav height, clamped to 0..1. With a 168 px nav, scrollY
        // 84 gives 0.5, and scrollY 400 gives 1.0. Alpha must be written before isLightStatusBar
        // runs, because that method reads it.
        binding.tcScroll.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.tcStickyNav.alpha = (scrollY / navHeightPx).coerceIn(0f, 1f)
            val light = isLightStatusBar()
            // The window insets controller is touched only when the result changes. The cached
            // value in lastLightStatusBars keeps every scroll frame from reapplying the same
            // appearance.
            if (light != lastLightStatusBars) {
                lastLightStatusBars = light
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
            }
        }

        // Header relayouts re-evaluate the status bar through the same cache field, so scroll and
        // layout never leave conflicting settings.
        binding.tcHeader.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val light = isLightStatusBar()
            if (light != lastLightStatusBars) {
                lastLightStatusBars = light
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
            }
        }

        // Goes straight to the presenter. Once today is claimed, renderCheckIn disables the
        // button.
        binding.tcCheckInCard.onCheckInTapped = {
            presenter.checkIn()
        }
        // The rules entry has no page yet and only shows a toast.
        binding.tcCheckInCard.onRuleTapped = {
            showToast(this, R.string.tc_coming_soon)
        }
        // Joining the limited event opens its page.
        binding.tcLimitedBanner.onJoinTapped = { TaskCenterLambda(this, 7)() }
        // Only the task id is passed on; the item itself is not kept here.
        binding.tcTaskCard.onTaskTapped = { task ->
            presenter.onTaskTapped(task.id)
        }

        // 错误重试
        binding.tcRetry.setOnClickListener(TaskCenterClickListener(this, 2))

        // 商城预览：单格与「查看全部」的点击交给 presenter。
        binding.tcMallPreview.onItemTapped = { item ->
            presenter.onMallItemTapped(item.id)
        }
        binding.tcMallPreview.onMoreTapped = {
            presenter.onMallMoreTapped()
        }
        // Applied directly without writing lastLightStatusBars, so the first scroll or layout
        // callback applies the appearance once more even if it is unchanged.
        val initialLightStatusBars = isLightStatusBar()
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = initialLightStatusBars
        // The observer gets a lambda rather than a value, so each evaluation reads the current
        // alpha and theme.
        lifecycle.addObserver(
            StatusBarObserver(this) { isLightStatusBar() },
        )
    }

    // 非夜间模式下，吸顶导航过半可见或页面底色偏浅时返回 true。
    internal fun isLightStatusBar(): Boolean {
        // Night mode is read from the configuration's UI_MODE_NIGHT_MASK bits. It forces false no
        // matter how opaque the sticky nav is.
        val isSystemDark = (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val stickyAlpha = binding.tcStickyNav.alpha
        val pageColor = AppTheme.current.backgroundColor
        // Masking with 0xFFFFFF drops the alpha byte so only RGB reaches isLightColor. For
        // example, alpha 0.6 gives true regardless of the page colour, while alpha 0.3 gives true
        // only on a light background.
        return if (isSystemDark) false else stickyAlpha >= 0.5f || isLightColor(pageColor and 0xFFFFFF)
    }

    override fun onStart() {
        super.onStart()
        // Attach comes before load so any result the presenter delivers has a view to render into.
        presenter.attach(this)
        presenter.load()
        // 限时活动倒计时只在页面可见时走；进入后台时停止，避免无效刷新。
        if (binding.tcLimitedBanner.visibility == View.VISIBLE) {
            // Removing before posting keeps at most one pending tick, even if renderLimitedBanner
            // already posted one during the load above.
            binding.tcLimitedBanner.run {
                tickHandler.removeCallbacks(tickRunnable)
                tickHandler.post(tickRunnable)
            }
        }
    }

    override fun onStop() {
        // The countdown stops and the presenter detaches before super.onStop. onStart re-posts the
        // tick and attaches the presenter again.
        binding.tcLimitedBanner.tickHandler.removeCallbacks(binding.tcLimitedBanner.tickRunnable)
        presenter.detach()

        super.onStop()
    }

    override fun showLoading() {
        binding.tcLoadingOverlay.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.tcLoadingOverlay.visibility = View.GONE
    }

    override fun renderHeader(user: TaskUserProfile, assets: TaskAssets) {
        // Cached so openMall and openRedeemDetail can pass it along. It stays 0 until the first
        // header render.
        currentCoins = assets.coins
        val header = binding.tcHeader
        val headerBinding = header.binding
        headerBinding.tcAvatarImage.loadImage(user.avatarUrl)
        headerBinding.tcNickname.text = user.nickname
        headerBinding.tcLevelBadge.text = header.resources.getString(R.string.tc_level_badge, user.level)
        headerBinding.tcExpValue.text =
            header.resources.getString(R.string.tc_exp_value, user.exp, user.nextLevelExp)
        headerBinding.tcExpHint.text =
            header.resources.getString(R.string.tc_exp_hint, user.level + 1, user.expToNext)
        // Scales the progress value by the bar's max and truncates. With a max of 100, expProgress
        // 0.375 gives 37.
        headerBinding.tcExpProgress.progress = (user.expProgress * headerBinding.tcExpProgress.max).toInt()
        // Uses the default locale's integer grouping, so in an English locale 12345 shows as
        // "12,345".
        headerBinding.tcAssetCoinValue.text = NumberFormat.getIntegerInstance().format(assets.coins.toLong())
        headerBinding.tcAssetGrowthValue.text = assets.growth.toString()
        headerBinding.tcAssetGrowthSub.text =
            header.resources.getString(R.string.tc_growth_today, assets.todayGrowthDelta)

        // VIP 到期日按北京时间显示
        val zone = TimeZone.getTimeZone("Asia/Shanghai")
        // Three cases apply. A non-VIP user gets the inactive text, and a VIP with vipExpireAt of
        // 0 or less is shown as permanent. Otherwise vipExpireAt is taken as seconds, multiplied
        // by 1000 for Date, and formatted as month.day without zero padding in the Asia/Shanghai
        // zone.
        headerBinding.tcAssetVipValue.text = if (!user.isVip) {
            header.resources.getString(R.string.tc_vip_inactive)
        } else if (user.vipExpireAt <= 0L) {
            header.resources.getString(R.string.tc_vip_permanent)
        } else {
            val format: DateFormat = SimpleDateFormat("M.d", Locale.CHINA)
            format.timeZone = zone
            header.resources.getString(R.string.tc_vip_expire, format.format(Date(user.vipExpireAt * 1000L)))
        }
    }

    override fun renderCheckIn(checkIn: CheckInData) {
        val card = binding.tcCheckInCard
        val cardBinding = card.binding
        cardBinding.tcStreakBadge.text =
            card.resources.getString(R.string.tc_checkin_streak, checkIn.consecutiveDays)
        val days = checkIn.days
        val inflater = LayoutInflater.from(card.context)
        val daySpacing = card.resources.getDimensionPixelSize(R.dimen.tc_day_spacing)

        // 复用已有的日期格：多余的移除，不足的补齐
        val dayBindings = card.dayBindings
        // Day cells are pooled in card.dayBindings and trimmed or extended from the end. Seven
        // cells with five days removes the last two; three cells with seven days adds four.
        while (dayBindings.size > days.size) {
            cardBinding.tcDaysRow.removeView(dayBindings.removeAt(dayBindings.size - 1).root)
        }
        while (dayBindings.size < days.size) {
            val dayBinding = ItemTcCheckInDayBinding.inflate(inflater, cardBinding.tcDaysRow, false)
            // Zero width with weight 1 makes every cell take an equal share of the row. Only cells
            // after the first get the start margin.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
            if (dayBindings.isNotEmpty()) {
                params.marginStart = daySpacing
            }
            cardBinding.tcDaysRow.addView(dayBinding.root, params)
            dayBindings.add(dayBinding)
        }

        // Done takes priority over today, which takes priority over normal. The big-prize badge
        // shows only on days not yet done. Each branch sets every style attribute, so a reused
        // cell carries nothing over from its previous state; a new branch must do the same.
        days.forEachIndexed { index, day ->
            val dayBinding = dayBindings[index]
            dayBinding.tcDayValue.text = card.resources.getString(R.string.tc_day_coins, day.coinReward)
            dayBinding.tcDayLabel.text = day.label
            dayBinding.tcDayBigPrize.visibility = if (day.isBigPrize && !day.isDone) View.VISIBLE else View.GONE
            if (day.isDone) {
                dayBinding.tcDayBg.setBackgroundResource(R.drawable.bg_tc_day_done)
                dayBinding.tcDayIcon.visibility = View.GONE
                dayBinding.tcDayCheck.visibility = View.VISIBLE
                dayBinding.tcDayValue.setTextColor(card.colorOf(R.color.tc_text_disabled))
                dayBinding.tcDayLabel.setTextColor(card.colorOf(R.color.tc_day_label_done))
            } else if (day.isToday) {
                dayBinding.tcDayBg.setBackgroundResource(R.drawable.bg_tc_day_today)
                dayBinding.tcDayIcon.visibility = View.VISIBLE
                dayBinding.tcDayIcon.setColorFilter(card.colorOf(R.color.tc_day_icon_today))
                dayBinding.tcDayCheck.visibility = View.GONE
                dayBinding.tcDayValue.setTextColor(card.colorOf(R.color.white))
                dayBinding.tcDayLabel.setTextColor(card.colorOf(R.color.tc_day_label_today))
            } else {
                dayBinding.tcDayBg.setBackgroundResource(R.drawable.bg_tc_day_normal)
                dayBinding.tcDayIcon.visibility = View.VISIBLE
                dayBinding.tcDayIcon.setColorFilter(card.colorOf(R.color.tc_day_icon_normal))
                dayBinding.tcDayCheck.visibility = View.GONE
                dayBinding.tcDayValue.setTextColor(card.colorOf(R.color.tc_day_value_normal))
                dayBinding.tcDayLabel.setTextColor(card.colorOf(R.color.tc_text_secondary))
            }
        }

        val checkInBtn = cardBinding.tcCheckInBtn
        // Once claimed, the button shows tomorrow's reward. Before that, it shows today's and
        // tomorrow's.
        checkInBtn.text = if (checkIn.todayClaimed) {
            card.resources.getString(R.string.tc_checkin_btn_claimed, checkIn.tomorrowRewardCoins)
        } else {
            card.resources.getString(
                R.string.tc_checkin_btn,
                checkIn.todayRewardCoins,
                checkIn.tomorrowRewardCoins,
            )
        }
        // Both branches set the same six properties, so switching between claimed and unclaimed
        // fully restores the other look.
        if (checkIn.todayClaimed) {
            checkInBtn.isEnabled = false
            checkInBtn.setBackgroundResource(R.drawable.bg_tc_checkin_btn_done)
            checkInBtn.setTextColor(card.colorOf(R.color.tc_text_disabled))
            // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            checkInBtn.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                card.resources.getDimension(R.dimen.tc_checkin_btn_text_done),
            )
            checkInBtn.typeface = FontWeight.MEDIUM.typeface()
            checkInBtn.elevation = 0.0f
        } else {
            checkInBtn.isEnabled = true
            checkInBtn.setBackgroundResource(R.drawable.bg_tc_checkin_btn)
            checkInBtn.setTextColor(card.colorOf(R.color.white))
            checkInBtn.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                card.resources.getDimension(R.dimen.tc_checkin_btn_text),
            )
            checkInBtn.typeface = FontWeight.SEMIBOLD.typeface()
            checkInBtn.elevation = card.resources.getDimension(R.dimen.tc_checkin_btn_elevation)
        }
    }

    override fun renderLimitedBanner(banner: LimitedBanner?) {
        // A null banner means no active event: the tick is cancelled and the view hidden.
        if (banner == null) {
            // 无活动：停掉倒计时刷新并隐藏，避免无效 tick。
            binding.tcLimitedBanner.run {
                tickHandler.removeCallbacks(tickRunnable)
            }
            binding.tcLimitedBanner.visibility = View.GONE
        } else {
            binding.tcLimitedBanner.visibility = View.VISIBLE
            val bannerView = binding.tcLimitedBanner
            val bannerBinding = bannerView.binding
            // The label is uppercased using the default locale's rules.
            bannerBinding.tcLbLabel.text = banner.label.uppercase(Locale.getDefault())
            bannerBinding.tcLbTitle.text = banner.title
            bannerBinding.tcLbSubtitle.text = banner.subtitle
            // endAt is set first and the countdown drawn immediately, so the text is correct
            // before the first tick runs.
            bannerView.endAt = banner.endAt
            bannerView.updateCountdown()
            // Uses the same remove-then-post as onStart, so re-rendering never stacks tick
            // callbacks.
            binding.tcLimitedBanner.run {
                tickHandler.removeCallbacks(tickRunnable)
                tickHandler.post(tickRunnable)
            }
        }
    }

    override fun renderTasks(tasks: List<DailyTaskItem>) {
        val taskCard = binding.tcTaskCard
        taskCard.tasks = tasks
        // Every new task list collapses the card, even if the user had expanded it.
        taskCard.expanded = false
        taskCard.render()
    }

    override fun renderMallPreview(items: List<MallPreviewItem>) {
        val preview = binding.tcMallPreview
        val grid = preview.binding.tcMpGrid
        // The grid is rebuilt from scratch on each call, unlike the check-in row, which reuses its
        // cells.
        grid.removeAllViews()
        // 预览最多展示 4 格，不足的用空白占位保持等宽
        val shown = items.take(4)
        // With no items the grid is hidden and no placeholders are added.
        if (shown.isEmpty()) {
            grid.visibility = View.GONE
        } else {
            grid.visibility = View.VISIBLE
            val spacing = preview.resources.getDimensionPixelSize(R.dimen.tc_mall_grid_spacing)
            shown.forEachIndexed { index, item ->
                val cell = MallPreviewCellView(preview.context)
                val icon = item.icon
                val cellBinding = cell.binding
                val iconText = cellBinding.tcMpcIcon
                val iconImage = cellBinding.tcMpcIconImage
                when (icon) {
                    is TaskIconContent.Image -> {
                        iconText.visibility = View.GONE
                        iconImage.visibility = View.VISIBLE
                        val loader: ImageLoader = SingletonImageLoader.get(iconImage.context)
                        loader.enqueue(
                            ImageRequest.Builder(iconImage.context).data(icon.url).target(iconImage).build(),
                        )
                    }

                    is TaskIconContent.Text -> {
                        iconImage.visibility = View.GONE
                        iconImage.setImageDrawable(null)
                        iconText.visibility = View.VISIBLE
                        iconText.text = icon.value
                    }
                }
                cellBinding.tcMpcName.text = item.name
                cellBinding.tcMpcCost.text = NumberFormat.getIntegerInstance().format(item.cost.toLong())

                val palettes = MallPreviewCellView.palettes
                // Colours cycle by index. With three palettes, the fourth cell reuses the first
                // palette.
                val palette = palettes[index % palettes.size]
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(
                        ContextCompat.getColor(cell.context, palette.startColor),
                        ContextCompat.getColor(cell.context, palette.endColor),
                    ),
                )
                drawable.cornerRadius = cell.resources.getDimension(R.dimen.tc_mall_cell_radius)
                cell.background = drawable
                val textColor = ContextCompat.getColor(cell.context, palette.textColor)
                cellBinding.tcMpcName.setTextColor(textColor)
                cellBinding.tcMpcCost.setTextColor(textColor)

                val tag = item.tag
                val tagView = cellBinding.tcMpcTag
                // An empty tag hides the badge. Two exact tag strings get dedicated backgrounds,
                // and any other text uses the default one.
                if (tag.isEmpty()) {
                    tagView.visibility = View.GONE
                } else {
                    tagView.visibility = View.VISIBLE
                    tagView.text = tag
                    tagView.setBackgroundResource(
                        when (tag) {
                            "\u73b0\u91d1" -> R.drawable.bg_tc_mpc_tag_cash
                            "\u5373\u5c06\u4e0b\u7ebf" -> R.drawable.bg_tc_mpc_tag_offline
                            else -> R.drawable.bg_tc_mpc_tag_default
                        },
                    )
                }
                // The whole item goes to the preview callback, which initView narrows to item.id
                // for the presenter.
                cell.setOnClickListener { preview.onItemTapped?.invoke(item) }

                val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                if (index > 0) {
                    params.marginStart = spacing
                }
                grid.addView(cell, params)
            }
            // Keeps four equal columns. Two items produce two blank views at positions 2 and 3,
            // each with the start margin.
            val placeholderCount = 4 - shown.size
            for (i in 0 until placeholderCount) {
                val placeholder = View(preview.context)
                val position = shown.size + i
                val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                if (position > 0) {
                    params.marginStart = spacing
                }
                grid.addView(placeholder, params)
            }
        }
    }

    override fun showError(message: String) {
        // Transient feedback: the message is shown with the network-error prefix string.
        showToast(R.string.error_network_prefix, message)
    }

    override fun showLoadError(show: Boolean, message: String) {
        binding.tcError.visibility = if (show) View.VISIBLE else View.GONE
        // A blank message falls back to the default detail text. The text is set even when the
        // panel is being hidden.
        binding.tcErrorText.text = message.ifBlank { getString(R.string.tc_error_detail_default) }
    }

    override fun showCheckInSuccess(coins: Int) {
        val message = resources.getString(R.string.toast_checkin_success, coins)

        // Inflated without a parent, since a Toast shows it in its own window.
        // showTaskClaimSuccess builds the same layout and differs only in its message.
        val toastView = LayoutInflater.from(this).inflate(R.layout.view_task_toast, null, false)
        toastView.findViewById<TextView>(R.id.tcToastText).text = message

        // Used as the y offset from the bottom edge in the Helpers.showToast call below.
        val marginBottom = resources.getDimensionPixelOffset(com.pelrarix.bwandroidvideo.uicommon.R.dimen.dp_40)

        val toast = Toast(applicationContext)
        toast.view = toastView

        // 底部居中显示
        Helpers.showToast(toast, Toast.LENGTH_SHORT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, marginBottom)
    }

    override fun showTaskClaimSuccess(task: DailyTaskItem, coins: Int) {
        // The message combines the task title with the credited coins.
        val message = resources.getString(R.string.toast_task_claim_success, task.title, coins)

        val toastView = LayoutInflater.from(this).inflate(R.layout.view_task_toast, null, false)
        toastView.findViewById<TextView>(R.id.tcToastText).text = message

        val marginBottom = resources.getDimensionPixelOffset(com.pelrarix.bwandroidvideo.uicommon.R.dimen.dp_40)

        val toast = Toast(applicationContext)
        toast.view = toastView

        // 底部居中显示
        Helpers.showToast(toast, Toast.LENGTH_SHORT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, marginBottom)
    }

    override fun playRewardAd(task: DailyTaskItem) {
        val helper = rewardAdHolder.value
        // 已在播放时忽略重复请求
        if (!helper.isPlaying) {
            helper.isPlaying = true
            helper.showRewardedAd(AdPlacement.TASK_REWARD) {
                helper.isPlaying = false
            }
        }
    }

    override fun showRewardAdQueued() {
        // Tells the user the ad was queued rather than shown right away.
        showToast(this, R.string.toast_reward_ad_queued)
    }

    override fun showRewardAdCredited() {
        showToast(this, R.string.toast_reward_ad_credited)
    }

    override fun performTaskAction(task: DailyTaskItem) {
        // Maps the task's progressSource to a destination. Watch, comment and collect sources open
        // the Home tab, and "share_count_today" opens the TellaTo tab. Reward-ad and unrecognised
        // sources fall through to a coming-soon toast.
        val action = when (task.progressSource) {
            "reward_ad_count_today" -> TaskCenterAction.REWARD_AD
            "valid_watch_minutes_today" -> TaskCenterAction.HOME
            "share_count_today" -> TaskCenterAction.SHORT_DRAMA
            "watch_minutes_today" -> TaskCenterAction.HOME
            "comment_count_today" -> TaskCenterAction.HOME
            "collect_count_today" -> TaskCenterAction.HOME
            "watch_count_today" -> TaskCenterAction.HOME
            else -> TaskCenterAction.UNKNOWN
        }
        when (action) {
            TaskCenterAction.HOME -> {
                startActivity(tabRouteIntent(this, AppTabRoute.Home))
            }

            TaskCenterAction.SHORT_DRAMA -> {
                startActivity(tabRouteIntent(this, AppTabRoute.TellaTo))
            }

            // Reward-ad tasks reach this method only through the mapping above, where they get a
            // toast; ads themselves play through playRewardAd.
            TaskCenterAction.REWARD_AD, TaskCenterAction.UNKNOWN -> {
                showToast(this, R.string.tc_coming_soon)
            }
        }
    }

    /**
     * Passes the cached balance, which is 0 if no header has been rendered yet.
     */
    override fun openMall() {
        startActivity(
            Intent(this, TaskMallActivity::class.java)
                .putExtra("extra_coins", currentCoins),
        )
    }

    /**
     * Sends the item id and the cached balance under the same extra key that openMall uses.
     */
    override fun openRedeemDetail(itemId: String) {
        startActivity(
            Intent(this, TaskRedeemDetailActivity::class.java)
                .putExtra("extra_item_id", itemId)
                .putExtra("extra_coins", currentCoins),
        )
    }

    /**
     * Only the event id is passed on; the event page receives no coin balance.
     */
    override fun openEvent(eventId: Int) {
        startActivity(
            Intent(this, TaskEventActivity::class.java)
                .putExtra("extra_event_id", eventId),
        )
    }
}
