/*
 * Shows one broadcast message in a WebView. It reads the channel, title, body and timestamp from
 * the launching intent and fills in fallbacks for missing values. It then hands the escaped title,
 * the formatted publish time and the HTML body to a DelegatingHandler bound to the WebView, with
 * DeepLinkHandler::handleUrl set as its secondary handler.
 */
package com.pelrarix.bwandroidvideo.ui.feature.message

import androidx.viewbinding.ViewBinding
import app.deeplink2.DeepLinkHandler
import app.ui.applyTopInsets
import app.dispatch.DelegatingHandler
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityBroadcastDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class BroadcastDetailActivity :
    Hilt_BroadcastDetailActivity<ActivityBroadcastDetailBinding>() {

    override fun initView() {
        binding.bdNavContainer.applyTopInsets()
        binding.bdBack.setOnClickListener { finish() }

        // An empty extra is treated the same as a missing one, and both fall back to the system
        // broadcast title string; that channel value is also the fallback for the title below.
        val channel = intent.getStringExtra(EXTRA_CHANNEL).orEmpty()
            .ifEmpty { getString(R.string.message_system_broadcast_title) }
        binding.bdTitle.text = channel

        val news = DelegatingHandler(binding.bdWeb)
        news.secondary = DeepLinkHandler::handleUrl
        news.configureWebView()
        // HTML content is used as is; only plain text is escaped and wrapped in a paragraph.
        // Ampersands are replaced first so the entities added next are not escaped again: "a<b"
        // becomes "a&lt;b", whereas escaping '<' first would give "a&amp;lt;b".
        val rawContent = intent.getStringExtra(EXTRA_CONTENT_HTML).orEmpty().ifEmpty {
            val text = intent.getStringExtra(EXTRA_CONTENT_TEXT).orEmpty()
            "<p>${text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")}</p>"
        }
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
            .ifEmpty { channel }
            .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        // The extra is in seconds and is multiplied by 1000 for Date; a missing value defaults to
        // 0 and so formats the epoch itself.
        val createdAt = intent.getLongExtra(EXTRA_CREATED_AT, 0L)
        val pub = SimpleDateFormat("yyyy 年 M 月 d 日 HH:mm", Locale.CHINA)
            .format(Date(createdAt * 1000L))
        news.onLoadDataWithBaseUrl(title, pub, rawContent)
    }

    override fun createBinding(): ActivityBroadcastDetailBinding = ActivityBroadcastDetailBinding.inflate(layoutInflater)

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy(), while the binding can still be read.
        binding.bdWeb.destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_CHANNEL = "channel"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_CONTENT_TEXT = "content_text"
        private const val EXTRA_CONTENT_HTML = "content_html"
        private const val EXTRA_CREATED_AT = "created_at"
    }
}
