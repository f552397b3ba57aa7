/*
 * Handles the rule tester screen's buttons by event code: 0 closes, 1 loads the typed script, 2
 * opens search for the current rule, 3 opens the log screen, and any other code unloads. Loading
 * and unloading run in the activity's lifecycleScope and end with SeltaNoActivity.showTestResult.
 */
package app.seltano

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.cache.remote.RuleScriptEngine
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoLogActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeltaNoClickListener(
    private val activity: SeltaNoActivity,
    private val event: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (event) {
            0 -> activity.finish()
            1 -> {
                val script = activity.binding.script.text?.toString().orEmpty()
                // A null editor text becomes "", so empty and whitespace-only scripts both show
                // the empty-script status and launch nothing.
                if (script.isBlank()) {
                    activity.showStatus(activity.getString(R.string.rule_tester_script_empty), ok = false)
                } else {
                    activity.lifecycleScope.launch {
                        // loadScript runs on IO. Any exception it throws becomes a failure status
                        // carrying its message, or an empty string when the message is null.
                        runCatching { withContext(Dispatchers.IO) { activity.tester.loadScript(script) } }
                            .onSuccess { SeltaNoActivity.showTestResult(activity) }
                            .onFailure { e ->
                                activity.showStatus(
                                    activity.getString(R.string.rule_tester_load_fail, e.message.orEmpty()),
                                    ok = false,
                                )
                            }
                    }
                }
            }
            2 -> {
                val tester = activity.tester
                // A null currentRuleId or a null result from getRule falls through to the no-rule
                // status. A rule that is not a RuleScriptEngine throws at the cast.
                val meta = tester.currentRuleId
                    ?.let { tester.registry.getRule(it) }
                    ?.let { (it as RuleScriptEngine).meta }
                    ?: run {
                        activity.showStatus(activity.getString(R.string.rule_search_no_rule), ok = false)
                        // This returns from onClick itself, so no Intent is built.
                        return
                    }
                val ruleId = meta.id
                // A blank name falls back to the id: name "  " with id "abc" is sent as "abc".
                val name = meta.name.ifBlank { meta.id }
                activity.startActivity(
                    Intent(activity, SearchActivity::class.java)
                        .putExtra("extra_rule_id", ruleId)
                        .putExtra("extra_rule_name", name),
                )
            }
            3 -> activity.startActivity(
                Intent(activity, SeltaNoLogActivity::class.java),
            )
            else -> activity.lifecycleScope.launch {
                // unload runs in the launched coroutine without switching dispatcher. The result
                // refresh follows it.
                activity.tester.unload()
                SeltaNoActivity.showTestResult(activity)
            }
        }
    }
}
