/*
 * Hosts a single channel page. The activity gathers its layout views into a HomeUiRefs bundle and
 * passes them, with the injected repositories and callback objects, to a ChannelPageController
 * that loads and renders the channel. The channel id and title come from the launching intent. The
 * controller is kept in a field only so that onDestroy can release it.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.channel

import homeui.HomeUiRefs
import app.dispatch.DispatchLambda
import app.ui.applyInsetsListener
import app.repository.HomeRemoteSource
import app.home.channel.ChannelActivityLambda
import app.home.channel.ChannelNavLambda
import app.home2.ActionDispatcher
import app.filter5.ChannelPageController
import app.home3.PageConfigCache
import app.banner2.ChannelActionNavigator
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.databinding.ActivityChannelPageBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChannelPageActivity : Hilt_ChannelPageActivity<ActivityChannelPageBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var pageUiConfigRepository: PageConfigCache

    @Inject
    lateinit var pageTabsRepository: HomeRemoteSource

    @Inject
    lateinit var pageEventHandler: ChannelActionNavigator

    private var presenter: ChannelPageController? = null

    var pageIndex = 0

    override fun createBinding(): ActivityChannelPageBinding = ActivityChannelPageBinding.inflate(layoutInflater)

    override fun initView() {
        val audioRenderer = HomeUiRefs(
            binding.root,
            binding.pageBlurBackground,
            binding.channelContent,
            binding.pageTabsPager,
            binding.pageBlurCover,
            binding.pageNavBar,
            binding.pageLoading
        )
        // The sections provider is passed as a reference to the repository's cached getter, so the
        // controller calls it when it needs sections instead of receiving a list now.
        val ctrl = ChannelPageController(
            binding = audioRenderer,
            fragmentManager = supportFragmentManager,
            lifecycle = lifecycle,
            scope = lifecycleScope,
            repository = pageUiConfigRepository,
            sectionsProvider = pageTabsRepository::getExtraListCached,
            onIconClick = ActionDispatcher(window, 1),
            onGetSections = ChannelActivityLambda(this, 1),
            onRetry = ChannelNavLambda(this, 0),
            onReload = ChannelNavLambda(this, 1),
        )
        presenter = ctrl
        // Insets reported by the root view are forwarded to DispatchLambda, which is built with
        // both this activity and the controller.
        val onTopInset = DispatchLambda(this, ctrl, 10)
        binding.root.applyInsetsListener { inset -> onTopInset(inset) }
        // Missing extras fall back to empty strings, so loadChannel is always called, with
        // showTitle set, even when the intent carries no channel id.
        val id = intent.getStringExtra("channel_id") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        ctrl.loadChannel(id, title, showTitle = true)
    }

    /**
     * The controller is released before super.onDestroy, and the field is cleared so a second call
     * cannot release it again.
     */
    override fun onDestroy() {
        presenter?.release()
        presenter = null
        super.onDestroy()
    }
}
