/*
 * Hosts the playlist square as a standalone screen: a two-column grid with SquareSpanSizeLookup
 * and GridSpacingDecoration, plus a network-error view with retry. The presenter is attached in
 * onStart and detached in onStop. While attached, it drives the screen through the contract, and
 * render turns the whole state into adapter items. Back finishes the screen, and "my playlist" and
 * retry go to the presenter. Banner, tag and video handling are public methods taking a position,
 * tag or movie.
 */
package com.pelrarix.bwandroidvideo.ui.feature.playlistsquare

import mycollection.state.CollectionMode
import app.playlistui.PlaylistSquarePresenter
import app.playlistui.PlaylistSquareFactory
import app.playlistui.SquareSpanSizeLookup
import app.tabhost.EventDispatchAdapter
import playlist.MovieEntry
import playlist.PlaylistSquareBanner
import playlist.square.model.HomeItem
import playlist.square.model.PlaylistTagUi
import videodetail.VideoDetailLauncher
import app.home.ui.GridSpacingDecoration
import app.home.ui.HomeAdapter
import app.ui.applyFlatEdgeEffect
import playlist.square.model.PlaylistSquareUiState

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.databinding.ActivityPlaylistSquareBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class PlaylistSquareActivity : Hilt_PlaylistSquareActivity<ActivityPlaylistSquareBinding>(), PlaylistSquareContract.View {

    @Inject
    lateinit var presenter: PlaylistSquarePresenter

    /**
     * Created on first access in initView; the factory result is cast to HomeAdapter.
     */
    val adapter by lazy { PlaylistSquareFactory(this, 0)() as HomeAdapter }

    override fun createBinding() = ActivityPlaylistSquareBinding.inflate(layoutInflater)

    override fun initView() {
        binding.back.setOnClickListener { finish() }
        binding.myPlaylist.setOnClickListener { presenter.onMyPlaylistClick() }
        // Two spans per row; the lookup gets the activity and decides how many spans each item
        // takes.
        val layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = SquareSpanSizeLookup(this@PlaylistSquareActivity)
        }
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        binding.list.applyFlatEdgeEffect()
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.list.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelSize(2131167448),
                resources.getDimensionPixelSize(2131167447)
            )
        )
        binding.networkError.onRetry = { presenter.retry() }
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
        // Every render replaces the whole list with the one e_2.b derives from the state.
        adapter.submitList(e_2.b(state) as List<HomeItem>)
    }

    override fun openMyCollection() {
        // The mode travels as the enum name string under "extra_mode", so it arrives as the String
        // "STANDALONE", not as an enum value.
        startActivity(Intent(this, MyCollectionActivity::class.java).putExtra("extra_mode", CollectionMode.STANDALONE.name))
    }

    override fun navigateToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun showNetworkError() {
        binding.networkError.visibility = View.VISIBLE
        binding.networkError.showContent()
    }

    override fun hideNetworkError() {
        binding.networkError.visibility = View.GONE
    }

    override fun showError(message: String) {
        showToast(resId = 2131886662, message = message)
    }

    override fun hideLoading() {}

    override fun showLoading() {}

    /** Runs the action of the banner at [position] of the current state. */
    fun handleBannerAction(position: Int) {
        // Returns without action when position is outside the banner list, for example position 3
        // with two banners where getOrNull gives null, or when the entry is not a
        // PlaylistSquareBanner.
        val banner = presenter.state.banners.getOrNull(position) as? PlaylistSquareBanner ?: return
        EventDispatchAdapter(1, this, PlaylistSquareActivity::class.java, "handleBannerAction", "handleBannerAction(Lplaylist/PlaylistAction;)V", 0, 4)
            .invoke(banner.action)
    }

    fun handleTagClick(tag: PlaylistTagUi) {
        EventDispatchAdapter(1, this, PlaylistSquareActivity::class.java, "handleTagClick", "handleTagClick(Lplaylist/square/model/PlaylistTagUi;)V", 0, 5)
            .invoke(tag)
    }

    fun openVideoDetail(movie: MovieEntry) {
        // Passes the movie's id and isTellaTo flag, with the activity as the launch context.
        VideoDetailLauncher.launch(this, movie.id, movie.isTellaTo)
    }
}
