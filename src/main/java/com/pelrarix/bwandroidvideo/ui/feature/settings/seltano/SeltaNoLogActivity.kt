/*
 * Shows the rule debugger's log buffer from the injected SeltaNoScriptManager and keeps it current
 * while the screen is open. initView copies the buffer's dump into the text view and posts a
 * LogViewRunnable to the scroll view. It then registers a LogSink listener under the buffer's
 * lock, and onDestroy clears it under the same lock. Back, copy and clear go through
 * LogActionClickListener with modes 0 to 2.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.seltano

import app.log.sink.LogSink
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.rules2.SeltaNoScriptManager
import app.seltano.LogActionClickListener
import app.seltano.LogViewRunnable
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivitySeltaNoLogBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 规则调试日志页：显示调试日志，可复制或清空。
 */
@AndroidEntryPoint
class SeltaNoLogActivity: Hilt_SeltaNoLogActivity<ActivitySeltaNoLogBinding>() {

    @Inject
    lateinit var tester: SeltaNoScriptManager

    /**
     * Held as a field so onDestroy can pass this exact instance to removeCallbacks.
     */
    internal val scrollToEnd = LogViewRunnable(this, 0)

    override fun createBinding(): ActivitySeltaNoLogBinding =
        ActivitySeltaNoLogBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.topBar.topBarTitle.setText(R.string.menu_rule_tester_log)
        binding.topBar.topBarBack.visibility = View.VISIBLE
        binding.topBar.topBarBack.setOnClickListener(LogActionClickListener(this, 0))
        binding.log.text = tester.registry.log.dump()
        // Posting defers the runnable until after the current UI work, once the new text has been
        // set.
        binding.scroll.post(LogViewRunnable(this, 1))
        // 日志有新内容时刷新显示
        val buffer = tester.registry.log
        // Each notification re-dumps the whole buffer. The text is set through runOnUiThread, so
        // the sink can be invoked from any thread.
        val listener = LogSink { this@SeltaNoLogActivity.runOnUiThread { binding.log.text = tester.registry.log.dump() } }
        // Assigned under the buffer's lock, the same lock onDestroy takes to clear it.
        synchronized(buffer.lock) {
            buffer.listener = listener
        }
        binding.btnCopy.setOnClickListener(LogActionClickListener(this, 1))
        binding.btnClear.setOnClickListener(LogActionClickListener(this, 2))
    }

    override fun onDestroy() {
        // 注销日志监听
        val buffer = tester.registry.log
        synchronized(buffer.lock) {
            // Cleared before the base onDestroy, so the buffer no longer references this
            // activity's listener.
            buffer.listener = null
        }
        binding.btnCopy.removeCallbacks(scrollToEnd)
        super.onDestroy()
    }
}
