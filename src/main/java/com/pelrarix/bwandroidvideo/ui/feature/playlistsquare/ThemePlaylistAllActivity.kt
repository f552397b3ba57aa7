/*
 * Shows the theme filter and playlist rows on a vertical list. The presenter is attached in
 * onStart and detached in onStop. Each render rebuilds the full item list from the state once it
 * is loaded.
 */
package com.pelrarix.bwandroidvideo.ui.feature.playlistsquare

import app.playlistui.ThemePlaylistAllPresenter
import app.playlistui.ThemePlaylistAllUiState
import app.home.ui.HomeAdapter
import app.ui.applyFlatEdgeEffect
import playlist.square.model.SectionType
import playlist.square.model.TagRowItem
import playlist.square.model.PlaylistRowState
import playlist.square.model.PlaylistTagUi

import app.tellato.SwitchFunction0

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.pelrarix.bwandroidvideo.databinding.ActivityThemePlaylistAllBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * "查看全部" 歌单二级页：顶部一级主题 tag 行 + 歌单列表。
 * 复用 [HomeAdapter] 异构列表（TagRowItem / PlaylistRowState）。
 */
@AndroidEntryPoint
class ThemePlaylistAllActivity : Hilt_ThemePlaylistAllActivity<ActivityThemePlaylistAllBinding>(), ThemePlaylistAllContract.View {

    @Inject
    lateinit var presenter: ThemePlaylistAllPresenter

    /**
     * Built lazily through SwitchFunction0 and cast to HomeAdapter on first access in initView.
     */
    val adapter by lazy { SwitchFunction0(this, 13).invoke() as HomeAdapter }

    override fun createBinding() = ActivityThemePlaylistAllBinding.inflate(layoutInflater)

    override fun initView() {
        binding.back.setOnClickListener { finish() }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.list.applyFlatEdgeEffect()
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun render(state: ThemePlaylistAllUiState) {
        // Until the state reports loaded, render leaves whatever the adapter already shows.
        if (!state.loaded) return
        // Example: themes 1, 2 and 3 with selectedThemeId 2, plus four rows, give five items. The
        // first is one tag row with only tag 2 selected, followed by four PlaylistRowState
        // entries. An id that matches no theme selects none.
        val items = buildList {
            // The tag row appears only when there are themes; with none, the list holds just the
            // rows.
            if (state.themes.isNotEmpty()) {
                add(
                    TagRowItem(
                        sectionType = SectionType.THEME,
                        tags = state.themes.map { tag ->
                            PlaylistTagUi(
                                id = tag.id,
                                name = tag.name,
                                isSelected = tag.id == state.selectedThemeId,
                                kind = SectionType.THEME,
                            )
                        },
                    )
                )
            }
            // Rows keep the state's order and follow the tag row.
            state.rows.forEach { add(PlaylistRowState(it)) }
        }
        adapter.submitList(items)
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
