/*
 * Shows one playlist: a header with cover, title, formatted collect count, optional blurb and a
 * collect button, above a vertical list of its items. initView sets up the window and list. Each
 * onStart attaches the injected presenter and asks it to load the id from the "playlist_id" extra,
 * and onStop detaches it. The presenter answers through the contract callbacks: render fills the
 * whole header and submits page.items, and the collect button sends toggleCollect back.
 */
package com.pelrarix.bwandroidvideo.ui.feature.playlistsquare

import app.playlistui.PlaylistDetailPresenter
import app.ui.applyBottomInsets
import app.ui.applyFlatEdgeEffect
import app.home.ui.DetailAdapter
import playlist.PlaylistDetailPage

import app.tellato.SwitchFunction0

import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target

import com.pelrarix.bwandroidvideo.databinding.ActivityPlaylistDetailBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

@AndroidEntryPoint
class PlaylistDetailActivity : Hilt_PlaylistDetailActivity<ActivityPlaylistDetailBinding>(), PlaylistDetailContract.View {

    @Inject
    lateinit var presenter: PlaylistDetailPresenter

    /**
     * Created on first access, which happens in initView when the list gets its adapter; the
     * SwitchFunction0 result is cast to DetailAdapter, so any other type fails there with
     * ClassCastException.
     */
    val adapter by lazy { SwitchFunction0(this, 12).invoke() as DetailAdapter }

    override fun createBinding() = ActivityPlaylistDetailBinding.inflate(layoutInflater)

    override fun initView() {
        // 状态栏透明 + 浅色图标；内容沉浸到状态栏下。
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        binding.list.applyBottomInsets()
        binding.back.setOnClickListener { finish() }
        binding.headerCollect.setOnClickListener { presenter.toggleCollect() }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.list.applyFlatEdgeEffect()
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun onStart() {
        super.onStart()
        // attach here and detach in onStop bracket the started period, and the view is attached
        // before load is called.
        presenter.attach(this)
        // load runs on every start, so returning to the screen requests the page again; without
        // the extra, the id passed is 0.
        presenter.load(intent.getLongExtra("playlist_id", 0L))
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun render(page: PlaylistDetailPage) {
        val headerCover = binding.headerCover
        val loader = SingletonImageLoader.get(headerCover.context)
        val builder = ImageRequest.Builder(headerCover.context).data(page.playlist.coverUrl).target(headerCover)
        builder.placeholder(2131231052)
        builder.error(2131231052)
        // Loading is asynchronous: one drawable serves as both placeholder and error image, and
        // Coil writes the result into headerCover when done.
        loader.enqueue(builder.build())
        binding.headerTitle.text = page.playlist.title
        val collectCount = page.playlist.collectCount
        // 收藏数过万时以「万」为单位保留一位小数。
        val countText = if (collectCount >= 10000) {
            // Locale.US keeps the decimal separator a dot. For example, 12345 gives 1.2345 and
            // prints as "1.2万", while 9999 stays "9999".
            String.format(Locale.US, "%.1f万", collectCount / 10000.0)
        } else {
            collectCount.toString()
        }
        binding.headerCollectCount.text = getString(2131887477, countText)
        // 副标题：文案为空时隐藏。
        binding.headerBlurb.text = page.playlist.blurb
        binding.headerBlurb.visibility = if (page.playlist.blurb.isEmpty()) View.GONE else View.VISIBLE
        // One flag picks both the label and the background, so the two always change together.
        if (page.playlist.isCollected) {
            binding.headerCollect.setText(2131887478)
            binding.headerCollect.setBackgroundResource(2131231143)
        } else {
            binding.headerCollect.setText(2131887480)
            binding.headerCollect.setBackgroundResource(2131231144)
        }
        adapter.submitList(page.items)
    }

    override fun navigateToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun showError(message: String) {
        showToast(resId = 2131886662, message = message)
    }

    override fun hideLoading() {}

    override fun showLoading() {}
}
