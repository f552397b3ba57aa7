/*
 * Dispatches one callable on the kind code, casting the receiver and argument to the types that
 * kind expects. A kind paired with the wrong receiver or argument type fails with a
 * ClassCastException. The kinds cover a page change on the download presenter, registering a
 * process-wide start observer, reporting a first sync, checking selection, looking up and
 * formatting speed, and loading cached rule scripts. Cases with no result of their own return
 * Unit.
 */
package app.tellato.download

import androidx.lifecycle.ProcessLifecycleOwner
import app.download.page.SelectionState
import app.download.page.SpeedFormatter
import app.download.page.SpeedTracker
import app.proxy.ProxyStartObserver
import app.rules.FirstConfigSaver
import app.rules.RuleModeTracker
import app.rules.SyncReport
import com.pelrarix.bwandroidvideo.externalsource.engine.js.QuickJsRuleEngine
import kotlinx.coroutines.launch

class TellaToBridge(
    private val kind: Int,
    private val receiver: Any,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val presenter = receiver as TellaToDownloadPresenter
                val start = (arg as Number).toInt()
                // Only a changed page triggers a redraw. With a request but no loaded play source,
                // the page is rendered from the request instead of from loaded episodes.
                if (start != presenter.pageStart) {
                    presenter.pageStart = start
                    val request = presenter.request
                    if (presenter.playSource != null || request == null) {
                        presenter.renderEpisodes()
                    } else {
                        presenter.renderPage(request)
                    }
                }
                Unit
            }
            1 -> {
                val callback = arg as () -> Unit
                ProcessLifecycleOwner.get().lifecycle.addObserver(ProxyStartObserver(callback))
                Unit
            }
            2 -> {
                val pref = arg as SyncReport
                val tracker = receiver as RuleModeTracker
                // A failed report is "pending" whatever ruleModeActive says.
                val result = when {
                    !pref.success -> "pending"
                    pref.ruleModeActive -> "rule"
                    else -> "site"
                }
                // Raw values are bucketed before saving. Example: attempt 7 gives "5+", and
                // elapsedMs 4500 gives "2-5s".
                val attempts = pref.attempt.let { if (it >= 5) "5+" else it.toString() }
                val elapsed = pref.elapsedMs.let { ms ->
                    when {
                        ms < 2_000 -> "<2s"
                        ms < 5_000 -> "2-5s"
                        ms < 10_000 -> "5-10s"
                        ms < 30_000 -> "10-30s"
                        ms < 60_000 -> "30-60s"
                        else -> ">60s"
                    }
                }
                val ctx = mapOf("result" to result, "attempts" to attempts, "elapsed" to elapsed)
                tracker.scope.launch { FirstConfigSaver(tracker, ctx).run() }
                Unit
            }
            3 -> {
                val number = arg as String
                val selection = receiver as SelectionState
                selection.selectedIds.contains(number)
            }
            4 -> {
                val id = arg as String
                val tracker = receiver as SpeedTracker
                // An id with no recorded speed reads as 0.
                tracker.speeds[id] ?: 0L
            }
            5 -> {
                val bps = (arg as Number).toLong()
                SpeedFormatter.format(bps)
            }
            else -> {
                val key = arg as String
                val engine = receiver as QuickJsRuleEngine
                // Lookup and load happen under the cache's lock, so callers using this path don't
                // both load the same key. The loaded content is stored under its key for later
                // calls.
                synchronized(engine.scriptCache) {
                    engine.scriptCache[key] ?: engine.loadScriptContent("externalsource/lib/$key.js").also {
                        engine.scriptCache[key] = it
                    }
                }
            }
        }
    }
}
