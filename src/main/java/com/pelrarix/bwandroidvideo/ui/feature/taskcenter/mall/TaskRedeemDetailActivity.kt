/*
 * Shows one mall item's redemption details and forwards every user action to an injected
 * presenter, which drives the screen back through the contract's View methods. initView wires the
 * buttons and copies the item id and balance from the launching intent into the presenter, then
 * onStart attaches and loads and onStop detaches, so presenter callbacks arrive only while the
 * screen is started. renderDetail fills the icon, name, price, stock, description lines, recent
 * redeems and the redeem button in one pass. The presenter separately drives the ad-unlock button,
 * the remaining balance and the enabled state. A confirmed, successful redeem returns RESULT_OK
 * with the new balance to the caller.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall

import ads.loader.AdPlacement
import ads.loader.AdPresenter
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItemDetail
import com.pelrarix.bwandroidvideo.core.model.taskcenter.RecentRedeem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskIconContent
import com.pelrarix.bwandroidvideo.databinding.ActivityTaskRedeemDetailBinding
import com.pelrarix.bwandroidvideo.databinding.ItemTaskMallDescLineBinding
import com.pelrarix.bwandroidvideo.databinding.ItemTaskMallRecentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.confirm.ConfirmDialog
import app.confirm.ConfirmSpec
import app.ui.applyBottomInsets
import app.ui.applyTopInsets
import app.taskcenter2.TaskRedeemDetailPresenter
import redeem.TaskRedeemDetailViews
import rewardad.RewardAdHelper
import app.taskcenter.ui.StatusBarObserver
import app.network.client.semiboldFontSpan
import app.network.client.showToast
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * 兑换详情页。
 */
@AndroidEntryPoint
class TaskRedeemDetailActivity : Hilt_TaskRedeemDetailActivity<ActivityTaskRedeemDetailBinding>(),
    TaskRedeemDetailContract.View {

    /**
     * Hilt injects this; it is attached in onStart and detached in onStop, and it receives the
     * item id and balance set in initView.
     */
    @Inject
    lateinit var presenter: TaskRedeemDetailPresenter

    /**
     * Only used to build the reward-ad helper below.
     */
    @Inject
    lateinit var injectedDependency: AdPresenter

    /**
     * Tracks the single confirm dialog this screen may have open, so a new confirmation or
     * onDestroy can dismiss the old one first.
     */
    private var currentDialog: ConfirmDialog? = null

    /**
     * Lazy, so it wraps binding only on the first render call.
     */
    private val viewHolder by lazy { TaskRedeemDetailViews(binding) }

    /**
     * Created on the first playRewardAd call; its completion lambda tells the presenter an ad was
     * watched.
     */
    private val rewardAd by lazy { RewardAdHelper(this, injectedDependency) { presenter.onAdWatched() } }

    companion object {
        /**
         * Balance used when the intent carries no extra_coins value.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(): ActivityTaskRedeemDetailBinding =
        ActivityTaskRedeemDetailBinding.inflate(layoutInflater)

    override fun initView() {
        binding.tcRdNavContainer.applyTopInsets()
        // Dark status-bar text is fixed to true; the same lambda goes to StatusBarObserver so both
        // use one setting.
        val statusBarDarkText = { true }
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        val isLightStatusBar = statusBarDarkText()
        controller.isAppearanceLightStatusBars = isLightStatusBar
        lifecycle.addObserver(StatusBarObserver(this, statusBarDarkText))
        binding.tcRdBottomBar.applyBottomInsets()

        binding.tcRdBack.setOnClickListener { finish() }
        // Retry reruns the same load that onStart triggers.
        binding.tcRdRetry.setOnClickListener { presenter.load() }
        binding.tcRdRedeem.setOnClickListener { presenter.onRedeemTapped() }
        binding.tcRdAdButton.setOnClickListener { presenter.onAdUnlockTapped() }

        // A missing item id becomes an empty string, not null.
        val itemIdFromIntent = intent.getStringExtra("extra_item_id") ?: ""
        val rewardBalanceFromIntent = intent.getIntExtra(
            "extra_coins",
            DEFAULT_VALUE
        )
        // Set here, before onStart calls load, so the first load already has the id and balance.
        presenter.itemId = itemIdFromIntent
        presenter.pointsBalance = rewardBalanceFromIntent
    }

    // --- TaskRedeemDetailContract.View ---

    /** 详情卡内容映射。 */
    override fun renderDetail(detail: MallItemDetail) {
        val viewResources = viewHolder.resources
        val binding = viewHolder.binding
        val item = detail.item

        // 顶部卡: 图标 + 名称 + 价格
        when (val icon = item.icon) {
            is TaskIconContent.Image -> {
                // Only one of the two icon views stays visible; the image loads asynchronously
                // through Coil's shared loader.
                binding.tcRdIcon.visibility = View.GONE
                binding.tcRdIconImage.visibility = View.VISIBLE
                val imageView = binding.tcRdIconImage
                SingletonImageLoader.get(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(icon.url)
                        .target(imageView)
                        .build()
                )
            }

            is TaskIconContent.Text -> {
                binding.tcRdIconImage.visibility = View.GONE
                binding.tcRdIcon.visibility = View.VISIBLE
                binding.tcRdIcon.text = icon.value
            }
        }
        binding.tcRdName.text = item.name
        // Integer format groups digits for the default locale, e.g. 12000 becomes "12,000" under
        // an English locale.
        binding.tcRdPrice.text = NumberFormat.getIntegerInstance().format(item.cost)

        // 剩余库存（库存为 null → 隐藏）。
        val stock = detail.item.stock
        // A null stock hides the whole stock card instead of showing zero.
        if (stock == null) {
            binding.tcRdStockCard.visibility = View.GONE
        } else {
            binding.tcRdStockCard.visibility = View.VISIBLE
            binding.tcRdStockValue.text =
                viewResources.getString(R.string.task_redeem_detail_stock_remaining, stock)
            // The available colour needs both not sold out and stock above 0; stock 0 with soldOut
            // false still shows the disabled colour.
            val colorRes = if (!detail.item.soldOut && stock > 0)
                R.color.kanban_state_available else R.color.kanban_state_disabled
            binding.tcRdStockValue.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    colorRes
                )
            )
        }

        // 兑换说明卡（多行）
        renderDescriptionLines(detail.descriptionLines)

        // 最近兑换卡（多行）
        renderRecentRedeems(detail.recentRedeems)

        // 兑换按钮
        renderRedeemButton(detail)
    }

    private fun renderDescriptionLines(lines: List<String>) {
        val binding = viewHolder.binding
        val viewResources = viewHolder.resources
        val container = binding.tcRdDescLines
        // Cleared on every render so repeated renderDetail calls don't stack duplicate lines;
        // empty input then hides the card.
        container.removeAllViews()
        if (lines.isEmpty()) {
            binding.tcRdDescCard.visibility = View.GONE
            return
        }
        binding.tcRdDescCard.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(binding.root.context)
        val gap = viewResources.getDimensionPixelSize(R.dimen.space_8)
        lines.forEachIndexed { index, text ->
            val lineBinding = ItemTaskMallDescLineBinding.inflate(inflater, container, false)
            lineBinding.tcDlText.text = text
            (lineBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Only lines after the first get the top gap, so spacing appears between lines and
                // not above the first.
                if (index > 0) topMargin = gap
            }
            container.addView(lineBinding.root)
        }
    }

    private fun renderRecentRedeems(rows: List<RecentRedeem>) {
        val binding = viewHolder.binding
        val viewResources = viewHolder.resources
        val container = binding.tcRdRecentRows
        container.removeAllViews()
        if (rows.isEmpty()) {
            binding.tcRdRecentCard.visibility = View.GONE
            return
        }
        binding.tcRdRecentCard.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(binding.root.context)
        val gap = viewResources.getDimensionPixelSize(R.dimen.space_6)
        // A colour resource id, resolved per row in the span below.
        val nicknameColor = R.color.kanban_state_available
        rows.forEachIndexed { index, row ->
            val rowBinding = ItemTaskMallRecentBinding.inflate(inflater, container, false)
            val template = viewResources.getString(
                R.string.task_redeem_detail_recent_template,
                row.nickname,
                row.itemName
            )
            // 昵称位于文案开头: 着色并加粗
            val styled = SpannableStringBuilder(template)
            // The span runs from index 0 because the template is expected to start with the
            // nickname; capping at the template length keeps setSpan in range, and an empty
            // nickname skips styling.
            val nicknameEnd = row.nickname.length.coerceAtMost(template.length)
            if (nicknameEnd > 0) {
                styled.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(binding.root.context, nicknameColor)),
                    0,
                    nicknameEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                styled.setSpan(semiboldFontSpan(), 0, nicknameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            rowBinding.tcRrText.text = styled
            rowBinding.tcRrTime.text =
                viewResources.formatRelativeTime(row.redeemedAt)
            // Same spacing rule as the description lines: no gap above the first row.
            if (index > 0) {
                (rowBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = gap
            }
            container.addView(rowBinding.root)
        }
    }

    /** redeemedAt 为秒级时间戳；超过一天显示上海时区的日期。 */
    private fun Resources.formatRelativeTime(redeemedAt: Long): String {
        // redeemedAt is in seconds, so it is scaled to milliseconds before being compared with the
        // clock; a timestamp in the future gives a negative elapsed value and shows "just now".
        val redeemedAtMillis = redeemedAt * 1000L
        val elapsedSeconds = (System.currentTimeMillis() - redeemedAtMillis) / 1000L
        return when {
            elapsedSeconds < 60L -> getString(R.string.task_redeem_detail_time_just_now)
            elapsedSeconds < 3600L ->
                getString(R.string.task_redeem_detail_time_minutes_ago, elapsedSeconds / 60L)
            elapsedSeconds < 86400L ->
                getString(R.string.task_redeem_detail_time_hours_ago, elapsedSeconds / 3600L)
            else -> {
                // Reached at 86400 s or more; a new formatter is built on every call with a fixed
                // locale and zone, independent of device settings.
                val format: DateFormat = SimpleDateFormat("M\u6708d\u65e5", Locale.CHINA)
                format.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                format.format(Date(redeemedAtMillis))
            }
        }
    }

    /** 按钮状态: 售罄时禁用并显示售罄文案, 否则显示兑换所需金币。 */
    private fun renderRedeemButton(detail: MallItemDetail) {
        val binding = viewHolder.binding
        val viewResources = viewHolder.resources
        val soldOut = detail.item.soldOut
        val cost = detail.item.cost

        // Only soldOut decides the state here; setRedeemEnabled also writes isEnabled, so
        // whichever of the two runs last wins.
        when {
            soldOut -> {
                binding.tcRdRedeem.isEnabled = false
                binding.tcRdRedeem.setBackgroundResource(R.drawable.bg_task_mall_button_disabled)
                binding.tcRdRedeem.setText(R.string.task_redeem_detail_soldout_label)
                binding.tcRdRedeem.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.task_disabled
                    )
                )
            }

            else -> {
                binding.tcRdRedeem.isEnabled = true
                binding.tcRdRedeem.setBackgroundResource(R.drawable.bg_task_mall_button_primary)
                binding.tcRdRedeem.text =
                    viewResources.getString(
                        R.string.task_redeem_detail_redeem_for,
                        NumberFormat.getIntegerInstance().format(cost)
                    )
                binding.tcRdRedeem.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.number_text
                    )
                )
            }
        }
    }

    override fun renderAdUnlock(visible: Boolean, watched: Int, required: Int, unlocked: Boolean) {
        val binding = viewHolder.binding
        val viewResources = viewHolder.resources
        // Text is updated only when visible. For example, watched 1 and required 3 fill the
        // progress string with 1 and 3 until unlocked switches to the ready text.
        binding.tcRdAdButton.isVisible = visible
        if (visible) {
            binding.tcRdAdButton.text = if (unlocked) {
                viewResources.getString(R.string.task_redeem_detail_ad_unlock_ready)
            } else {
                viewResources.getString(
                    R.string.task_redeem_detail_ad_unlock_progress,
                    watched,
                    required
                )
            }
        }
    }

    override fun renderRemaining(remaining: Int) {
        val binding = viewHolder.binding
        val viewResources = viewHolder.resources
        binding.tcRdRemaining.text = viewResources.getString(
            R.string.task_redeem_detail_remaining,
            NumberFormat.getIntegerInstance().format(remaining)
        )
    }

    override fun setRedeemEnabled(enabled: Boolean) {
        val binding = viewHolder.binding
        binding.tcRdRedeem.isEnabled = enabled
        // Both buttons share one enabled state and dim to 60% opacity when disabled.
        binding.tcRdRedeem.alpha = if (enabled) 1f else 0.6f
        binding.tcRdAdButton.isEnabled = enabled
        binding.tcRdAdButton.alpha = if (enabled) 1f else 0.6f
    }

    override fun onRedeemSucceeded(newBalance: Int) {
        showToast(this, R.string.task_redeem_detail_success)
        // Only sets the result; the screen stays open until the user leaves, and the caller reads
        // extra_new_balance then.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("extra_new_balance", newBalance)
        )
    }

    override fun playRewardAd() {
        val player = rewardAd
        // The isPlaying flag blocks a second ad while one is showing; the completion callback
        // clears it.
        if (player.isPlaying) return
        player.isPlaying = true
        player.showRewardedAd(AdPlacement.TASK_REWARD) { player.isPlaying = false }
    }

    override fun showRedeemConfirm(cost: Int, name: String) {
        // Dismisses any earlier confirmation so only one dialog is ever tracked.
        currentDialog?.dismiss()
        val title = getString(R.string.task_mall_confirm_title)
        val msg = resources.getString(
            R.string.task_mall_confirm_message,
            NumberFormat.getIntegerInstance().format(cost),
            name
        )
        val positiveLabel = getString(R.string.task_mall_confirm_positive)
        val negativeLabel = getString(R.string.task_mall_confirm_negative)
        // Confirming hands control back to the presenter; cancelling makes no presenter call from
        // here.
        val dialog = ConfirmDialog(
            this, ConfirmSpec(
                title = title,
                message = msg,
                confirmText = positiveLabel,
                cancelText = negativeLabel,
                onConfirm = { presenter.onRedeemConfirmed() }
            )
        )
        dialog.show()
        currentDialog = dialog
    }

    /**
     * Loading is not shown on this screen, so both hooks do nothing.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError(message: String) {
        // Transient failures go to a toast, while load failures use the inline error panel below.
        showToast(R.string.task_failure_toast, message)
    }

    override fun showLoadError(show: Boolean, message: String) {
        val binding = viewHolder.binding
        val viewResources = viewHolder.resources
        binding.tcRdError.isVisible = show
        // A blank message falls back to the generic load-failed text.
        binding.tcRdErrorText.text = message.ifBlank {
            viewResources.getString(R.string.task_redeem_detail_load_failed)
        }
    }

    override fun showAdViewQueued() {
        showToast(this, R.string.task_redeem_detail_ad_unlock_queued)
    }

    override fun onDestroy() {
        // Dismissed before destruction so no dialog outlives this activity's window.
        currentDialog?.dismiss()
        currentDialog = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Attach comes before load so results can reach this view; because this runs on every
        // start, returning to the screen reloads the detail.
        presenter.attach(this)
        presenter.load()
    }

    override fun onStop() {
        // Detached before super.onStop so no render calls land while the screen is stopped.
        presenter.detach()
        super.onStop()
    }
}
