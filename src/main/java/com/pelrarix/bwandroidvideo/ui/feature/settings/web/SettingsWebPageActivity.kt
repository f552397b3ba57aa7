/*
 * Shows a page given by intent extras: "extra_title" fills the top bar, "extra_url" is loaded when
 * present, and otherwise "extra_html" is rendered as a UTF-8 HTML string. Back first walks the
 * WebView's history and finishes the activity only when none is left. The WebView is destroyed
 * before the activity is torn down.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.web

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.addCallback
import com.pelrarix.bwandroidvideo.databinding.FragmentSettingsWebBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsWebPageActivity : Hilt_SettingsWebPageActivity<FragmentSettingsWebBinding>() {

    override fun createBinding(): FragmentSettingsWebBinding =
        FragmentSettingsWebBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.topBar.topBarTitle.text = intent.getStringExtra("extra_title").orEmpty()
        binding.topBar.topBarBack.visibility = View.VISIBLE
        binding.topBar.topBarBack.setOnClickListener { finish() }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()

        onBackPressedDispatcher.addCallback(this) {
            if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
        }

        val url = intent.getStringExtra("extra_url").orEmpty()
        val html = intent.getStringExtra("extra_html").orEmpty()
        // A non-empty URL wins over HTML; when both extras are missing or empty, nothing is loaded
        // and the page stays blank.
        when {
            url.isNotEmpty()  -> binding.webView.loadUrl(url)
            html.isNotEmpty() ->
                binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
