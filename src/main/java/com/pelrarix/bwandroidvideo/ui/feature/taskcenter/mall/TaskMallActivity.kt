/*
 * Shows the points exchange screen: a row of category tabs built from MallCategory, a two-column
 * item grid with a load-more footer, the balance, and empty and error areas. The activity is the
 * passive View of TaskMallContract. Taps go to the injected presenter, which answers through the
 * render, show and open methods. The presenter is attached and asked to load in onStart and
 * detached in onStop. The balance starts from the launching intent, is cached in coins for the
 * detail screen, and is updated when the detail screen returns RESULT_OK.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall

import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallCategory
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItem
import com.pelrarix.bwandroidvideo.databinding.ActivityTaskMallBinding
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistoryActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.applyTopInsets
import java.text.NumberFormat
import javax.inject.Inject
import app.mall.MallItemAdapter
import app.common.state.LoadMoreAdapter
import app.common.state.LoadState
import app.taskcenter.ui.StatusBarObserver
import app.taskcenter2.GridSpacingDecoration
import app.taskcenter2.TaskMallPresenter
import app.taskcenter2.TaskMallScrollListener
import app.taskcenter2.TaskMallSpanSizeLookup
import ui.FontWeight

/**
 * 积分兑换页。
 *
 * 承载顶部导航（返回 / 积分余额 / 兑换记录）、分类 Tab 切换、2 列奖品网格（`MallItemAdapter`
 * + `ConcatAdapter` loadMore 脚标）与空态 / 错误态。详情页以 [android.app.Activity.RESULT_OK]
 * 返回时就地刷新余额。
 */
@AndroidEntryPoint
class TaskMallActivity : Hilt_TaskMallActivity<ActivityTaskMallBinding>(), TaskMallContract.View {

    /**
     * START_INDEX serves as the first tab index and also as the zero fallback for the coin extras.
     */
    companion object {
        /** 起始索引位。 */
        const val START_INDEX = 0
    }

    /**
     * The item adapter's click lambda reads this field only when a tap happens, so building the
     * adapter at construction does not touch the lateinit value.
     */
    @Inject
    lateinit var presenter: TaskMallPresenter

    /** 分类 Tab 视图，与 [MallCategory] 顺序一致，用于与下标映射。 */
    private val tabViews = mutableListOf<TextView>()

    /** 奖品网格 Adapter。 */
    @JvmField internal val itemAdapter = MallItemAdapter { presenter.onItemTapped(it) }

    /** 滚动到底追加的 loadMore 脚标 Adapter。 */
    private val loadMoreAdapter = LoadMoreAdapter()

    /** 当前缓存的积分余额，用于把参数透传给详情页。 */
    private var coins = START_INDEX

    /** 详情页回流：RESULT_OK 时就地刷新积分余额。 */
    private val detailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> handleRedeemCallback(result) }

    override fun initView() {
        // 顶部导航避开状态栏；状态栏前景色随主题切换。
        binding.tcMNavContainer.applyTopInsets()
        // Sets the status bar style once now and registers an observer that keeps it.
        syncStatusBarStyle()
        binding.tcMBack.setOnClickListener { finish() }
        binding.tcMHistory.setOnClickListener { presenter.onHistoryTapped() }
        // Retry calls the same presenter.load that onStart uses.
        binding.tcMRetry.setOnClickListener { presenter.load() }

        val tabPaddingH = resources.getDimensionPixelSize(R.dimen.task_mall_tab_padding_h)
        val tabGap = resources.getDimensionPixelSize(R.dimen.task_mall_tab_gap)
        val tabTextSize = resources.getDimension(R.dimen.task_nav_tab_text_size)
        // Tabs are added in entries order, so a tab's position in tabViews equals its category's
        // position in entries; renderCategory relies on this. With three entries, tabs 1 and 2 get
        // the gap margin and tab 0 does not.
        MallCategory.entries.forEachIndexed { index, category ->
            val tab = TextView(this).apply {
                text = getString(categoryLabelRes(category))
                // The dimension is already in pixels, and COMPLEX_UNIT_PX keeps it from being
                // scaled a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize)
                gravity = Gravity.CENTER
                setPadding(tabPaddingH, 0, tabPaddingH, 0)
                setOnClickListener { presenter.onCategorySelected(category) }
            }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (index > START_INDEX) params.marginStart = tabGap
            binding.tcMTabs.addView(tab, params)
            tabViews.add(tab)
        }

        // Two spans per row; the width of each position comes from TaskMallSpanSizeLookup.
        binding.tcMList.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = TaskMallSpanSizeLookup(this@TaskMallActivity)
        }
        // Items come first and the load-more adapter last, so the footer always sits after the
        // grid.
        binding.tcMList.adapter = ConcatAdapter(itemAdapter, loadMoreAdapter)
        binding.tcMList.addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen.task_mall_spacing)))
        binding.tcMList.addOnScrollListener(TaskMallScrollListener(this))

        // 初始余额由入口页透传，直接写入 Presenter 并立即展示。
        val initialCoins = intent.getIntExtra("extra_coins", START_INDEX)
        // A missing extra yields START_INDEX, so the balance starts at 0.
        presenter.balance = initialCoins
        renderBalance(initialCoins)
    }

    override fun createBinding(): ActivityTaskMallBinding {
        return ActivityTaskMallBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // attach here pairs with detach in onStop, so the presenter holds the view only while it
        // is started.
        presenter.attach(this)
        presenter.load()
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    /**
     * Passes the cached coins, which is the last value given to renderBalance.
     */
    override fun openDetail(itemId: String) {
        val intent = Intent(this, TaskRedeemDetailActivity::class.java).apply {
            putExtra("extra_item_id", itemId)
            putExtra("extra_coins", coins)
        }
        // Going through detailLauncher routes the detail screen's result to handleRedeemCallback.
        detailLauncher.launch(intent)
    }

    override fun openHistory() {
        startActivity(Intent(this, TaskHistoryActivity::class.java))
    }

    /**
     * Tab i is active when MallCategory.entries[i] equals category. For example, with HOT selected
     * only tab 0 gets the active background, the emphasis colour and the semibold face. The others
     * get background 0 (none), the content colour and the regular face.
     */
    override fun renderCategory(category: MallCategory) {
        tabViews.forEachIndexed { index, tab ->
            val active = MallCategory.entries[index] == category
            tab.setBackgroundResource(if (active) R.drawable.bg_task_mall_tab_active else 0)
            tab.setTextColor(ContextCompat.getColor(this, if (active) R.color.emphasis else R.color.content))
            tab.typeface = if (active) FontWeight.SEMIBOLD.toTypeface() else FontWeight.REGULAR.toTypeface()
        }
    }

    /**
     * The empty check runs in submitList's commit callback, after the new list is applied, so
     * itemCount reflects the new items and not the old ones.
     */
    override fun renderItems(items: List<MallItem>) {
        // 列表提交完成后按是否为空切换空态。
        itemAdapter.submitList(items) { showEmpty(itemAdapter.itemCount == 0) }
    }

    override fun showEmpty(empty: Boolean) {
        binding.tcMEmpty.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun renderLoadMore(state: LoadState) {
        loadMoreAdapter.setState(state)
    }

    /**
     * Hides only the empty view; the error area is handled by showLoadError.
     */
    override fun showLoading() {
        binding.tcMEmpty.visibility = View.GONE
    }

    override fun hideLoading() {}

    override fun showError(message: String) {
        showToast(R.string.load_failed, message)
    }

    override fun showLoadError(show: Boolean, message: String) {
        binding.tcMError.visibility = if (show) View.VISIBLE else View.GONE
        // A blank message falls back to the generic failure string. The text is set even when the
        // area is being hidden.
        binding.tcMErrorText.text = if (message.isBlank()) getString(R.string.toast_task_load_failed) else message
    }

    override fun renderBalance(coins: Int) {
        this.coins = coins
        // The default locale's integer format adds grouping; for example, 12345 shows as 12,345 in
        // an English locale.
        binding.tcMBalance.text = NumberFormat.getIntegerInstance().format(coins)
    }

    /**
     * 详情页回流：成功时从 extra 取新余额并推给 Presenter；用户取消（RESULT_CANCELED）则静默。
     */
    private fun handleRedeemCallback(result: ActivityResult) {
        // Cancel or any other code than RESULT_OK is ignored, and so is a result with no data.
        if (result.resultCode != RESULT_OK) return
        val data = result.data ?: return
        // If the extra is missing, the current coins are passed, so the balance stays the same.
        // The presenter then decides what to render.
        presenter.onBalanceChanged(data.getIntExtra("extra_new_balance", coins))
    }

    /**
     * 按 [MallCategory] 选择对应的 Tab 文案资源。
     */
    private fun categoryLabelRes(category: MallCategory): Int = when (category) {
        // The when has no else branch, so a new category fails to compile until it gets a label
        // here.
        MallCategory.HOT -> R.string.task_mall_tab_hot
        MallCategory.REBATE -> R.string.task_mall_tab_rebate
        MallCategory.VIP -> R.string.task_mall_tab_vip
    }

    /**
     * 状态栏字色随主题切换：日间主题用深色字（light=true），夜间用浅色字（light=false）；
     * 并注册生命周期观察者保持该样式。
     */
    private fun syncStatusBarStyle() {
        // It is kept as a function so the observer can re-read the night mode later instead of
        // reusing one captured value.
        val lightStatusBars = { AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES }
        // MODE_NIGHT_YES gives light status bars false. Any other mode, including follow-system,
        // gives true.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightStatusBars()
        lifecycle.addObserver(StatusBarObserver(this, lightStatusBars))
    }
}
