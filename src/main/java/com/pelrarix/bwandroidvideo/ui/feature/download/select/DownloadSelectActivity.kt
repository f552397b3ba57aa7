/*
 * Lets the user pick episodes of a video to download. It sends the video id, title, cover and
 * source index from the intent to the injected presenter, then redraws from the view states the
 * presenter pushes to render. The presenter is attached in onStart and detached in onStop, so it
 * reaches the view only between those calls. Clicks on the back arrow, source row, download-all,
 * view-list and page tabs are handled directly or passed to the presenter. Episode and
 * source-sheet choices go through DownloadSelectCallback with actions 2 and 1.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download.select

import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityDownloadSelectBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity
import dagger.hilt.android.AndroidEntryPoint
import app.download.select.DownloadSelectAdapter
import app.download.select.DownloadSelectCallback
import app.download.select.DownloadSelectPresenter
import app.download.select.DownloadSelectViewState
import app.download.select.DownloadSourceOptionUi
import app.download.select.DownloadSourceSheet
import app.download.select.EpisodeLayoutMode
import app.common.helpers.Helpers
import app.ui.applyBottomInsets
import javax.inject.Inject
import toast.showToast

@AndroidEntryPoint
class DownloadSelectActivity : Hilt_DownloadSelectActivity<ActivityDownloadSelectBinding>(), DownloadSelectContract.View {

    @Inject lateinit var presenter: DownloadSelectPresenter

    /**
     * The last rendered state. When a new state equals it, render returns without touching any
     * views.
     */
    private var lastState: DownloadSelectViewState? = null
    /**
     * Null at first, so the first render always sets a layout manager.
     */
    private var layoutMode: EpisodeLayoutMode? = null
    // Action 2 asks for the notification permission (API 33+) and then passes the episode click
    // on.
    private val episodeAdapter = DownloadSelectAdapter(DownloadSelectCallback(this, 2))

    override fun createBinding(): ActivityDownloadSelectBinding =
        ActivityDownloadSelectBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.navBack.setOnClickListener { finish() }
        binding.sourceRow.setOnClickListener { presenter.onSourceRowClick() }
        binding.btnDownloadAll.setOnClickListener { presenter.onDownloadAllClick() }
        binding.btnViewList.setOnClickListener { presenter.onViewDownloadListClick() }
        binding.episodesList.adapter = episodeAdapter
        // The tab index is passed to the presenter, which is expected to push a new state with the
        // selected page.
        binding.pageTabs.onPageClick = { position -> presenter.onPageSelected(position) }
        binding.bottomBar.applyBottomInsets()
    }

    override fun initData() {
        // Missing extras fall back to video id 0, empty title and cover, and source index 0.
        presenter.load(
            videoId = intent.getLongExtra("video_id", 0L),
            videoTitle = intent.getStringExtra("video_title").orEmpty(),
            coverUrl = intent.getStringExtra("cover_url").orEmpty(),
            sourceIndex = intent.getIntExtra("source_index", 0)
        )
    }

    override fun onStart() {
        super.onStart()
        // Attaching here, paired with detaching in onStop, limits view updates to the time the
        // activity is started.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun render(state: DownloadSelectViewState) {
        // Compares with equals, so a repeated state costs nothing.
        if (state == lastState) return
        lastState = state
        binding.sourceName.text = state.sourceName
        val pageTabs = binding.pageTabs
        val pages = state.pageTabs
        // Tab views are rebuilt only when the tab list differs from the one stored on the strip.
        // The new list is stored first so the next render can compare against it.
        if (pages != pageTabs.pages) {
            pageTabs.pages = pages
            val tabContainer = pageTabs.tabContainer
            // The old tabs are cleared so they are not duplicated.
            tabContainer.removeAllViews()
            pages.forEachIndexed { index, tab ->
                val tabView = AppCompatTextView(pageTabs.context)
                tabView.text = tab.label
                tabView.gravity = Gravity.CENTER
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabView.resources.getDimension(R.dimen.text_base))
                // 14 dp of horizontal padding converted to pixels; at a density of 2.0 that is 28
                // px on each side.
                val padding = (14 * pageTabs.resources.displayMetrics.density).toInt()
                tabView.setPadding(padding, 0, padding, 0)
                val selected = tab.selected
                // The tab's selected flag picks both the background drawable and the text color,
                // white or primary.
                tabView.setBackgroundResource(
                    if (selected) R.drawable.bg_download_page_tab_selected else R.drawable.bg_download_page_tab_unselected
                )
                tabView.setTextColor(
                    ContextCompat.getColor(tabView.context, if (selected) R.color.white else R.color.text_primary)
                )
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    tabView.resources.getDimensionPixelSize(R.dimen.page_height)
                )
                // 12 dp gap after each tab, for example 36 px at a density of 3.0.
                params.marginEnd = (12 * pageTabs.resources.displayMetrics.density).toInt()
                tabView.layoutParams = params
                // Each listener captures its own index. It reads onPageClick at click time, so a
                // callback assigned later still applies.
                tabView.setOnClickListener { pageTabs.onPageClick?.invoke(index) }
                tabContainer.addView(tabView)
            }
        }
        // A new layout manager is created only when the layout mode changes, not on every state.
        if (state.layout != layoutMode) {
            layoutMode = state.layout
            binding.episodesList.layoutManager = when (state.layout) {
                // The grid mode shows 6 cells per row.
                EpisodeLayoutMode.GRID -> GridLayoutManager(this, 6)
                EpisodeLayoutMode.LINEAR -> LinearLayoutManager(this)
            }
        }
        episodeAdapter.items = state.cells
        episodeAdapter.viewMode = state.layout
        // Every render that passes the equality check rebinds the whole episode list.
        episodeAdapter.notifyDataSetChanged()
        binding.storageFooter.bindStorage(state.storage)
    }

    override fun showSourcePanel(sources: List<DownloadSourceOptionUi>, currentIndex: Int) {
        // With no sources, no sheet is shown.
        if (sources.isEmpty()) return
        // The sheet reports the chosen source through action 1 of the shared callback.
        DownloadSourceSheet(this, sources, DownloadSelectCallback(this, 1)).dialog.show()
    }

    override fun showLoading() {
        binding.loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.loading.visibility = View.GONE
    }

    override fun showError(message: String) {
        showMessage(R.string.error, message)
    }

    override fun showTicketFailed(message: String?) {
        // A null or blank message falls back to a generic string toast. Otherwise the message is
        // shown in a custom toast layout.
        if (message.isNullOrBlank()) {
            showToast(R.string.download_ticket_failed)
            return
        }
        val view = LayoutInflater.from(this).inflate(R.layout.toast_download_ticket_failed, null, false)
        view.findViewById<TextView>(R.id.text).text = message
        // The custom toast sits at the bottom center, raised by the large spacing dimension.
        val yOffset = resources.getDimensionPixelOffset(R.dimen.spacing_large)
        Helpers.showToast(
            Toast(applicationContext).apply { this.view = view },
            Toast.LENGTH_SHORT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            yOffset
        )
    }

    override fun showUnsupportedSourceToast() {
        showToast(R.string.download_select_source_unsupported)
    }

    override fun openDownloadList() {
        startActivity(Intent(this, DownloadActivity::class.java))
    }

    /**
     * Called when there is nothing to download: a toast is shown and the screen closes.
     */
    override fun closeWithNoSources() {
        showToast(R.string.download_no_episodes)
        finish()
    }
}
