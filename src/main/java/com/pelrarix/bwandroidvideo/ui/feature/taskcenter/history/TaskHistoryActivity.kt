/*
 * Shows the coin history screen: a summary card, a three-way filter and a list of day groups,
 * filled through the TaskHistoryContract.View callbacks. initView wires insets, status bar icon
 * tone, back, retry, tab taps and the list once. The presenter is attached and told to load on
 * every onStart and detached on onStop, so data is fetched again each time the screen becomes
 * visible. Tab taps are only forwarded to the presenter; the selected look changes only when
 * renderTab runs.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryDayGroup
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryPageData
import com.pelrarix.bwandroidvideo.databinding.ActivityTaskHistoryBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.applyTopInsets
import java.text.NumberFormat
import javax.inject.Inject
import app.taskcenter.ui.StatusBarObserver
import taskcenter.history.ui.HistoryGroupAdapter
import taskcenter.history.ui.SpacingItemDecoration
import taskcenter.history.ui.TabType
import taskcenter.history.ui.TaskHistoryPresenter
import ui.FontWeight

/**
 * 积分明细页。
 * 顶部 nav padding 由 applyTopInsets() 处理。
 */
@AndroidEntryPoint
class TaskHistoryActivity : Hilt_TaskHistoryActivity<ActivityTaskHistoryBinding>(), TaskHistoryContract.View {

    @Inject lateinit var presenter: TaskHistoryPresenter

    private val adapter = HistoryGroupAdapter(HistoryGroupAdapter.DIFF_CALLBACK)

    override fun createBinding(): ActivityTaskHistoryBinding = ActivityTaskHistoryBinding.inflate(layoutInflater)

    override fun initView() {
        // 顶部安全区：将导航栏移到状态栏下方
        binding.tcHNavContainer.applyTopInsets()

        // 状态栏图标深浅色
        val isLightStatusBar: () -> Boolean = { true }
        val window = window
        // The lambda always returns true, so the status bar gets dark icons. StatusBarObserver
        // receives the same lambda, so both follow one rule.
        val isBgLight = isLightStatusBar()
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = isBgLight
        lifecycle.addObserver(StatusBarObserver(this, isLightStatusBar))

        binding.tcHBack.setOnClickListener {
            finish()
        }

        binding.tcHRetry.setOnClickListener {
            // Retry reruns the same load that onStart triggers.
            presenter.load()
        }

        // 分段器
        binding.tcHSegment.onTabSelected = { presenter.selectTab(it) }

        // RecyclerView
        binding.tcHList.layoutManager = LinearLayoutManager(this)
        binding.tcHList.adapter = adapter
        // Without an item animator, replacing the list swaps rows with no change animations.
        binding.tcHList.itemAnimator = null
        binding.tcHList.addItemDecoration(SpacingItemDecoration(
            binding.tcHList.resources.getDimensionPixelSize(R.dimen.tc_history_item_gap)
        ))
    }

    /**
     * Attach happens before load, so anything load reports back has a view to reach.
     */
    override fun onStart() { super.onStart(); presenter.attach(this); presenter.load() }
    override fun onStop() { presenter.detach(); super.onStop() }

    // ── View interface ───────────────────────────────────────

    override fun showLoading() { binding.tcHLoading.visibility = View.VISIBLE }
    override fun hideLoading() { binding.tcHLoading.visibility = View.GONE }
    override fun showLoadError(show: Boolean) { binding.tcHError.visibility = if (show) View.VISIBLE else View.GONE }
    override fun showEmpty(show: Boolean) { binding.tcHEmpty.visibility = if (show) View.VISIBLE else View.GONE }

    override fun showError(message: String) { showToast(R.string.error_task_history, message) }

    override fun renderSummary(data: HistoryPageData) {
        val summary = binding.tcHSummary
        val summaryBinding = summary.binding
        summaryBinding.tcHsCoinValue.text =
            NumberFormat.getIntegerInstance().format(data.currentCoins.toLong())
        summaryBinding.tcHsIncomeValue.text = summary.resources.getString(
            R.string.tc_history_income_value,
            NumberFormat.getIntegerInstance().format(data.monthIncome.toLong())
        )
        summaryBinding.tcHsExpenseValue.text = summary.resources.getString(
            R.string.tc_history_expense_value,
            NumberFormat.getIntegerInstance().format(data.monthExpense.toLong())
        )
    }

    override fun renderTab(selected: TabType) {
        val segment = binding.tcHSegment
        // Tabs are matched to TabType by ordinal. The tabs list must therefore follow the enum's
        // order, as the segmented view builds them: ALL, INCOME, EXPENSE.
        segment.tabs.forEachIndexed { index, view ->
            val isSelected = index == selected.ordinal
            view.setTextColor(
                ContextCompat.getColor(
                    segment.context,
                    if (isSelected) R.color.tc_history_tab_selected else R.color.tc_text_tertiary
                )
            )
            view.typeface = (if (isSelected) FontWeight.SEMIBOLD else FontWeight.MEDIUM).toTypeface()
        }
        // 指示器移到选中的 tab 下
        segment.post {
            // Posted so the tab has been laid out; on the first call its width and left could
            // still be zero.
            val tab = segment.tabs[selected.ordinal]
            segment.indicator.layoutParams = FrameLayout.LayoutParams(tab.width, tab.height).apply {
                // tab.left is relative to the tabs row, which sits tabInset inside the segment, so
                // the inset is added. With an inset of 4 and tabs 100 wide, INCOME gets leftMargin
                // 104.
                leftMargin = segment.tabInset + tab.left
                topMargin = segment.tabInset
            }
        }
    }

    override fun renderGroups(groups: List<HistoryDayGroup>) {
        // Passes the full list each time. The adapter was built with DIFF_CALLBACK for comparing
        // items.
        adapter.submitList(groups)
    }
}
