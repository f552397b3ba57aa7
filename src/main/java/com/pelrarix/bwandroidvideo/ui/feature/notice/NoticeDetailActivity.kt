/*
 * Shows one notice. initView sets the title from the "notice_title" extra, wraps the WebView in a
 * DelegatingHandler that passes links to DeepLinkHandler.handleUrl, and wires the state view's
 * retry to initData. initData shows the loading state and starts NoticeDetailLoader in
 * lifecycleScope, so the load is cancelled when the activity is destroyed.
 */
package com.pelrarix.bwandroidvideo.ui.feature.notice

import app.dispatch.DelegatingHandler
import app.ui.applyTopInsets
import app.repository.NoticeRepository
import app.deeplink2.DeepLinkHandler
import app.notice.NoticeDetailLoader

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityNoticeDetailBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 公告详情页。
 *
 * 标题取自 Intent，正文由 WebView 展示；页内链接交给 [DeepLinkHandler] 处理。
 */
@AndroidEntryPoint
class NoticeDetailActivity : Hilt_NoticeDetailActivity<ActivityNoticeDetailBinding>() {

    @Inject
    lateinit var apiRepository: NoticeRepository

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var host: DelegatingHandler

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        requireBinding().ndWeb.destroy()
        super.onDestroy()
    }

    override fun createBinding(): ActivityNoticeDetailBinding {
        return ActivityNoticeDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        requireBinding().ndNavContainer.applyTopInsets()

        requireBinding().ndBack.setOnClickListener { finish() }
        // A missing or blank extra falls back to the default notice title string.
        requireBinding().ndTitle.text = intent.getStringExtra("notice_title")
            ?.takeIf { it.isNotBlank() }
            ?: getString(R.string.notice_detail_title)

        // secondary is set before configureWebView runs.
        host = DelegatingHandler(requireBinding().ndWeb).apply {
            secondary = DeepLinkHandler::handleUrl
        }
        host.configureWebView()

        // 状态页重试：重新加载公告内容。
        requireBinding().ndState.onRetry = {
            initData()
        }
    }

    /**
     * Retry calls back into this method, so each retry resets the state view to loading and
     * launches a new load coroutine.
     */
    override fun initData() {
        requireBinding().ndState.visibility = View.VISIBLE
        requireBinding().ndState.showLoading()
        // The state view is hidden only once the notice has loaded.
        lifecycleScope.launch {
            NoticeDetailLoader(this@NoticeDetailActivity).load()
        }
    }
}
