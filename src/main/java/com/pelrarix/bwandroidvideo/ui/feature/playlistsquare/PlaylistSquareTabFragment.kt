/*
 * Holds the view binding only between onCreateView and onDestroyView. onViewCreated wires the
 * grid, spacing, retry and my-playlist click, and turns nested scrolling off. onStart and onStop
 * attach and detach the presenter, whose callbacks render items, toggle the error view, navigate
 * or show a custom toast. Navigation intents come from helper functions instead of being built
 * here.
 */
package com.pelrarix.bwandroidvideo.ui.feature.playlistsquare

import overscroll.forEachScrollable
import app.support.AppHelpers
import app.support.createLoginIntent
import app.datastore.AppUtils
import app.datastore.createMyCollectionIntent
import app.home.ui.GridSpacingDecoration
import app.home.ui.HomeAdapter
import app.playlistui.PlaylistSquarePresenter
import app.playlistui.PlaylistSquareTabAction
import app.playlistui.TabSpanSizeLookup
import app.tabhost.EventDispatchAdapter
import playlist.MovieEntry
import playlist.PlaylistSquareBanner
import playlist.square.model.HomeItem
import playlist.square.model.PlaylistTagUi
import videodetail.VideoDetailLauncher
import app.ui.applyFlatEdgeEffect
import app.ui.applyTopInsets
import mycollection.state.CollectionMode
import playlist.square.model.PlaylistSquareUiState
import app.common.helpers.Helpers
import com.bumptech.glide.e_2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityPlaylistSquareBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * 主 Tab 形态的歌单广场：复用歌单广场独立页的 [ActivityPlaylistSquareBinding] 视图与
 * [PlaylistSquarePresenter]，以 fragment 承载，并隐藏返回键。
 */
@AndroidEntryPoint
class PlaylistSquareTabFragment : Hilt_PlaylistSquareTabFragment(), PlaylistSquareContract.View {

    @Inject lateinit var presenter: PlaylistSquarePresenter

    /**
     * Set in onCreateView and cleared in onDestroyView. Each binding!! access throws while this is
     * null. A fragment stops before its view is destroyed, so callbacks arriving between attach
     * and detach find it set.
     */
    private var binding: ActivityPlaylistSquareBinding? = null

    /**
     * Created lazily and kept by the fragment across view recreation; it is cast from the
     * PlaylistSquareTabAction result.
     */
    internal val adapter by lazy { PlaylistSquareTabAction(1, this)() as HomeAdapter }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return ActivityPlaylistSquareBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nested scrolling is turned off for each scrollable view that forEachScrollable visits in
        // this layout.
        view.forEachScrollable {
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
        // Tab 形态：顶栏避让状态栏，隐藏返回键。
        binding!!.topBar.applyTopInsets()
        binding!!.back.visibility = View.GONE
        binding!!.myPlaylist.setOnClickListener { presenter.onMyPlaylistClick() }

        val layoutManager = GridLayoutManager(requireContext(), 2).apply {
            // TabSpanSizeLookup receives the fragment and sets how many of the two spans each item
            // takes.
            spanSizeLookup = TabSpanSizeLookup(this@PlaylistSquareTabFragment)
        }
        binding!!.list.layoutManager = layoutManager
        binding!!.list.adapter = adapter
        binding!!.list.applyFlatEdgeEffect()
        (binding!!.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding!!.list.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelSize(2131167448),
                resources.getDimensionPixelSize(2131167447),
            ),
        )
        binding!!.networkError.onRetry = { presenter.retry() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment, which can outlive its view, from holding the
        // destroyed views.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun render(state: PlaylistSquareUiState) {
        // Replaces the whole adapter list with the items e_2.b derives from the state.
        adapter.submitList(e_2.b(state) as List<HomeItem>)
    }

    override fun openMyCollection() {
        // Same STANDALONE mode as the standalone activity, but the Intent comes from the
        // createMyCollectionIntent helper.
        startActivity(AppUtils.createMyCollectionIntent(requireContext(), CollectionMode.STANDALONE))
    }

    override fun navigateToLogin() {
        startActivity(AppHelpers.createLoginIntent(requireContext()))
    }

    override fun showNetworkError() {
        binding!!.networkError.visibility = View.VISIBLE
        binding!!.networkError.showContent()
    }

    override fun hideNetworkError() {
        binding!!.networkError.visibility = View.GONE
    }

    override fun showError(message: String) {
        val context = requireContext()
        // With a null root, the layout's own root layout parameters are not applied; the inflated
        // view becomes the toast's content.
        val content = LayoutInflater.from(context).inflate(2131559340, null, false)
        val toastTextView = content.findViewById<TextView>(R.id.text_toast)
        // applyTextWithDimen gets the message, context and a dimension resource. Its return value,
        // adjustY, is passed last to showToast along with bottom, centre-horizontal gravity.
        val adjustY = Helpers.applyTextWithDimen(toastTextView, message, context, 2131165329)
        val toast = Toast(context.applicationContext)
        toast.view = content
        Helpers.showToast(toast, 0, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, adjustY)
    }

    override fun hideLoading() {}

    override fun showLoading() {}

    /** Runs the action of the banner at [position] of the current state. */
    fun handleBannerAction(position: Int) {
        // Same guard as the activity: out-of-range positions and entries that are not banners
        // return before dispatching.
        val banner = presenter.state.banners.getOrNull(position) as? PlaylistSquareBanner ?: return
        EventDispatchAdapter(1, this, PlaylistSquareTabFragment::class.java, "handleBannerAction", "handleBannerAction(Lplaylist/PlaylistAction;)V", 0, 6)
            .invoke(banner.action)
    }

    fun handleTagClick(tag: PlaylistTagUi) {
        EventDispatchAdapter(1, this, PlaylistSquareTabFragment::class.java, "handleTagClick", "handleTagClick(Lplaylist/square/model/PlaylistTagUi;)V", 0, 7)
            .invoke(tag)
    }

    fun openVideoDetail(movie: MovieEntry) {
        // requireContext throws if the fragment is not attached to a context.
        VideoDetailLauncher.launch(requireContext(), movie.id, movie.isTellaTo)
    }
}
