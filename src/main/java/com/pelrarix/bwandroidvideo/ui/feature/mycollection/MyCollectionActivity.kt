/*
 * Shows the collection screen: a header with either a title or top tabs, a category bar built at
 * runtime, and a list that joins collection and playlist rows with a load-more footer. Clicks and
 * scrolling are forwarded to the injected presenter, which sends back a complete
 * MyCollectionViewState through render and the footer status through renderLoadMoreState. The
 * presenter is attached and started with the intent's mode in onStart and detached in onStop. In
 * edit mode the adapter shows selection, the footer appears, and the delete button follows the
 * selected count.
 */
package com.pelrarix.bwandroidvideo.ui.feature.mycollection

import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.collection2.CollectionAdapter
import mycollection.state.CollectionMode
import mycollection.state.MyCollectionCategory
import mycollection.state.MyCollectionViewState
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityMyCollectionBinding
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import app.common.helpers.Helpers
import app.ui.applyBottomInsets
import app.ui.applyTopInsets
import javax.inject.Inject
import app.common.state.LoadMoreAdapter
import app.common.state.LoadState
import app.mycollection.LoadMoreScrollListener
import app.mycollection.MyCollectionPresenter
import app.mycollection.MyCollectionSelectionHandler
import ui.FontWeight
import videodetail.VideoDetailLauncher

/** 我的收藏页。 */
@AndroidEntryPoint
class MyCollectionActivity : Hilt_MyCollectionActivity<ActivityMyCollectionBinding>(), MyCollectionContract.View {

    /**
     * Injected by Hilt; the click listeners set up in initView call it, and it is attached to this
     * view in onStart.
     */
    @Inject lateinit var presenter: MyCollectionPresenter

    /**
     * Size of the selection from the last render call; it stays 0 until the first state arrives.
     */
    internal var selectedCount = 0
    /**
     * Read from the intent only once; a missing extra, or one that is not a CollectionMode name,
     * falls back to STANDALONE.
     */
    private val modeLazy by lazy {
        CollectionMode.entries.firstOrNull { it.name == intent.getStringExtra("extra_mode") } ?: CollectionMode.STANDALONE
    }
    // 基础行与歌单行同在一个适配器，加载更多单独一个适配器，由 ConcatAdapter 串起来
    internal val playlistAdapter = CollectionAdapter(
        MyCollectionSelectionHandler(this, 2),
        MyCollectionSelectionHandler(this, 3)
    )
    /**
     * Placed after playlistAdapter in the ConcatAdapter, so its row always comes after every
     * collection and playlist row.
     */
    private val loadMoreAdapter = LoadMoreAdapter()

    override fun initView() {
        binding.mcRoot.applyTopInsets()
        binding.mcFooter.applyBottomInsets()

        binding.mcBack.setOnClickListener { finish() }
        binding.mcEdit.setOnClickListener { presenter.toggleEdit() }
        binding.mcSelectAll.setOnClickListener { presenter.toggleSelectAll() }
        // Removal asks first: MyCollectionClickListener's remove action confirms, then removes.
        binding.mcDelete.setOnClickListener(app.mycollection.MyCollectionClickListener(this, 3))

        // 独立入口只显示标题，否则显示顶部分段 tab
        val mode = modeLazy
        // The title and the top tabs are shown exclusively: exactly one of the two is ever
        // visible.
        val standalone = mode == CollectionMode.STANDALONE
        binding.mcTitle.visibility = if (standalone) View.VISIBLE else View.GONE
        binding.mcTopTabs.visibility = if (standalone) View.GONE else View.VISIBLE
        binding.mcTopTabs.setOnTabSelected { tab -> presenter.selectTopTab(tab) }

        // 分类栏：按入口取分类列表与默认分类，逐个生成分类按钮
        val categoryBar = binding.mcCategoryBar
        val categories = MyCollectionCategory.getTabsForMode(mode)
        // Chooses the category from the mode's ordinal: ordinal 0 gives SERIES, ordinal 1 gives
        // ALL, and any other ordinal throws.
        val defaultCategory = when (mode.ordinal) {
            0 -> MyCollectionCategory.SERIES
            1 -> MyCollectionCategory.ALL
            else -> throw NoWhenBranchMatchedException()
        }
        // The listener is set before the tabs are built, but each tab's click reads
        // categoryBar.listener when it fires, so a later replacement takes effect.
        categoryBar.listener = MyCollectionSelectionHandler(this, 1)
        categoryBar.selectedCategory = defaultCategory
        val container = categoryBar.contentLayout
        // The container and the tabViews map are cleared first, so building the tabs again does
        // not duplicate views or leave stale map entries.
        container.removeAllViews()
        val tabViews = categoryBar.tabViews
        tabViews.clear()
        categories.forEachIndexed { index, category ->
            val view = TextView(categoryBar.context)
            view.text = view.context.getString(category.titleRes)
            view.gravity = Gravity.CENTER
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(2131166967))
            view.typeface = FontWeight.MEDIUM.toTypeface()
            val padding = categoryBar.dpToPx(16)
            view.setPadding(padding, 0, padding, 0)
            view.includeFontPadding = false
            view.setOnClickListener { categoryBar.listener?.invoke(category) }
            // The map is keyed by category, so the bar can find a tab's view when the selection
            // changes.
            tabViews[category] = view
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, categoryBar.dpToPx(32))
            // Only tabs after the first get a start margin; three tabs give two 12dp gaps and no
            // leading gap.
            if (index > 0) {
                params.marginStart = categoryBar.dpToPx(12)
            }
            container.addView(view, params)
        }
        // Runs after every tab exists and the default category is set, so the styles are applied
        // to the full set.
        categoryBar.refreshTabStyles()

        binding.mcList.layoutManager = LinearLayoutManager(this)
        binding.mcList.adapter = ConcatAdapter(playlistAdapter, loadMoreAdapter)
        // With the animator removed, the full rebind from notifyDataSetChanged in render happens
        // without item animations.
        binding.mcList.itemAnimator = null
        binding.mcList.addOnScrollListener(LoadMoreScrollListener(this))
    }

    override fun createBinding(): ActivityMyCollectionBinding = ActivityMyCollectionBinding.inflate(LayoutInflater.from(this))

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        presenter.start(modeLazy)
    }

    override fun onResume() {
        super.onResume()
        presenter.markFollowUpdatesSeen()
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun render(state: MyCollectionViewState) {
        // All four adapter fields are replaced before a single full notify, so the adapter is
        // never redrawn with a partly updated state.
        playlistAdapter.collectionItems = state.rows
        playlistAdapter.playlistItems = state.playlistRows
        playlistAdapter.editing = state.editing
        playlistAdapter.selectedIds = state.selectedIds
        playlistAdapter.notifyDataSetChanged()
        val playlistCount = state.playlistRows.size
        // The playlist header is shown only when playlist rows exist; its count text is set only
        // in that case and is otherwise left as it was.
        binding.mcPlaylistHeader.root.visibility =
            if (playlistCount > 0) View.VISIBLE else View.GONE
        if (playlistCount > 0) {
            binding.mcPlaylistHeader.mcPhCount.text = getString(R.string.mc_playlist_header, playlistCount)
        }
        binding.mcTopTabs.setSelected(state.topTab)
        binding.mcCategoryBar.visibility = if (state.categoryBarVisible) View.VISIBLE else View.GONE
        binding.mcCategoryBar.setSelected(state.selectedCategory)

        // INVISIBLE rather than GONE, so the button keeps its space in the layout while hidden.
        binding.mcEdit.visibility = if (state.editVisible) View.VISIBLE else View.INVISIBLE
        binding.mcEdit.text = getString(if (state.editing) R.string.mc_done else R.string.mc_edit)

        // 空态文案，首个空态类型表示列表不空
        val emptyRes: Int? = when (state.empty.ordinal) {
            0 -> null
            1 -> 2131887028
            2 -> 2131887029
            3 -> 2131887030
            else -> throw NoWhenBranchMatchedException()
        }
        // The empty view and the list are shown exclusively: a null emptyRes shows the list, and
        // any text resource shows the empty view instead.
        binding.mcEmpty.visibility = if (emptyRes == null) View.GONE else View.VISIBLE
        binding.mcList.visibility = if (emptyRes == null) View.VISIBLE else View.GONE
        if (emptyRes != null) binding.mcEmptyText.setText(emptyRes)
        // Ordinals 1 and 3 each get their own image, and every other ordinal, including 0 and 2,
        // uses the shared default image.
        binding.mcEmptyArt.setImageResource(when (state.empty.ordinal) {
            1 -> 2131231924
            3 -> 2131231674
            else -> 2131231923
        })

        binding.mcFooter.visibility = if (state.editing) View.VISIBLE else View.GONE
        binding.mcSelectAll.text =
            getString(if (state.allSelected) R.string.mc_deselect_all else R.string.mc_select_all)
        selectedCount = state.selectedIds.size
        // For example, 3 selected ids give mc_delete_n formatted with 3, the brand_pressed color
        // and an enabled button; 0 gives the plain label, black_60 and a disabled button.
        binding.mcDelete.text = if (selectedCount > 0)
            getString(R.string.mc_delete_n, selectedCount) else getString(R.string.mc_delete)
        binding.mcDelete.setTextColor(
            ContextCompat.getColor(
                this, if (selectedCount > 0) R.color.brand_pressed else R.color.black_60
            )
        )
        binding.mcDelete.isEnabled = selectedCount > 0
    }

    override fun openDetail(videoId: Long, isTellaTo: Boolean?) {
        VideoDetailLauncher.launch(this, videoId, isTellaTo)
    }

    override fun openPlaylist(playlistId: Long) {
        startActivity(Intent(this, PlaylistDetailActivity::class.java).putExtra("playlist_id", playlistId))
    }

    override fun renderLoadMoreState(state: LoadState) {
        loadMoreAdapter.setState(state)
    }

    override fun showRemoveResult(removed: Int, failed: Int) {
        // The branches are checked in order, so removed == 0 shows mc_remove_none whatever failed
        // is; removed 2 with failed 1 gives the mixed message.
        val message = when {
            removed == 0 -> getString(R.string.mc_remove_none)
            failed == 0 -> getString(R.string.mc_remove_done, removed)
            else -> getString(R.string.mc_remove_mixed, removed, failed)
        }
        // Inflated with no parent, because the toast owns the view; the message is set on the
        // toastMessage view before it is shown.
        val customView = LayoutInflater.from(this).inflate(R.layout.layout_toast, null, false)
        customView.findViewById<TextView>(R.id.toastMessage).text = message
        val xOffset = resources.getDimensionPixelOffset(R.dimen.toast_x_offset)
        val toast = Toast(applicationContext)
        toast.view = customView
        // The value named toast_x_offset is passed as the last of the two numeric arguments, after
        // 0.
        Helpers.showToast(
            toast,
            Toast.LENGTH_SHORT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            xOffset
        )
    }

    override fun showError(message: String) {
        // The raw message is formatted into the error_e string through the base class's
        // showMessage.
        showMessage(R.string.error_e, message)
    }

    /**
     * Both loading callbacks do nothing here; load-more progress is shown through
     * renderLoadMoreState instead.
     */
    override fun showLoading() {}
    override fun hideLoading() = Unit

}
