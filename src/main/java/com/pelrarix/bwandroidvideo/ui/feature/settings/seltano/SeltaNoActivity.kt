/*
 * Rule debugging screen. initView wires the back, load, search, log and unload buttons to
 * SeltaNoClickListener with modes 0 to 4. It also starts ScriptTextCoroutine in the lifecycle
 * scope. showStatus writes a line to the status view in green or red. The static showTestResult
 * builds that line from the injected SeltaNoScriptManager: it looks up the current script text in
 * its registry and reads the rule engine's metadata.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.seltano

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.cache.remote.RuleScriptEngine
import app.rules2.SeltaNoScriptManager
import app.seltano.SeltaNoClickListener
import app.seltano.ScriptTextCoroutine
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivitySeltaNoBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 规则调试页：加载、卸载规则，搜索测试并查看日志。
 */
@AndroidEntryPoint
class SeltaNoActivity: Hilt_SeltaNoActivity<ActivitySeltaNoBinding>() {

    @Inject
    lateinit var tester: SeltaNoScriptManager

    override fun createBinding(): ActivitySeltaNoBinding =
        ActivitySeltaNoBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.topBar.topBarTitle.setText(R.string.menu_rule_tester)
        binding.topBar.topBarBack.visibility = View.VISIBLE
        binding.topBar.topBarBack.setOnClickListener(SeltaNoClickListener(this, 0))
        binding.btnLoad.setOnClickListener(SeltaNoClickListener(this, 1))
        binding.btnSearch.setOnClickListener(SeltaNoClickListener(this, 2))
        binding.btnLog.setOnClickListener(SeltaNoClickListener(this, 3))
        binding.btnUnload.setOnClickListener(SeltaNoClickListener(this, 4))
        // The coroutine is tied to lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch { ScriptTextCoroutine(this@SeltaNoActivity).run() }
    }

    /** 在状态行显示文本：ok 为 true 时用成功色，否则用错误色。 */
    fun showStatus(line: String, ok: Boolean) {
        binding.status.text = line
        binding.status.setTextColor(
            ContextCompat.getColor(this, if (ok) R.color.green else R.color.red)
        )
    }

    companion object {

        /**
         * 在状态行显示当前已加载规则的信息；未加载规则时显示提示。
         */
        @JvmStatic
        fun showTestResult(activity: SeltaNoActivity) {
            val t = activity.tester
            // Either a null scriptText or a registry lookup that returns null leaves meta null,
            // and both cases show the empty-script status.
            val meta = t.scriptText?.let { t.registry.getRule(it) }?.let { (it as RuleScriptEngine).meta }
            if (meta == null) {
                activity.showStatus(activity.getString(R.string.rule_tester_status_script_empty), false)
                return
            }
            // An empty or whitespace-only name is replaced by the unnamed-script label.
            val displayName = meta.name.ifBlank { activity.getString(R.string.rule_tester_label_script_unnamed) }
            // Format arguments go in the order display name, id, parser count, base URL, so the
            // string resource's placeholders must follow that order.
            activity.showStatus(
                activity.getString(
                    R.string.rule_tester_status_installed_detail,
                    displayName,
                    meta.id,
                    meta.parserCount,
                    meta.baseUrl
                ),
                true
            )
        }
    }
}
