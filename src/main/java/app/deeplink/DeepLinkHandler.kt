/*
 * Turns a one-shot deep-link extra on the main activity's intent into a queued navigation step.
 * handleDeepLink strips the URL and token extras from the intent, then drops the link if its token
 * is blank or already in ConsumedTokenStore, if startup already handled one, or if the activity
 * came back from history. Otherwise it records the token before building an action. The action is
 * wrapped in a DEEP_LINK CarouselSelection on the TaskQueue. When that task runs, it reaches the
 * activity through a weak reference and either starts a title search, hands a Bridge request to
 * the dispatch extension below, or just finishes.
 */
package app.deeplink

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.banner2.ChannelActionNavigator
import com.pelrarix.bwandroidvideo.MainActivity
import java.lang.ref.WeakReference
import java.net.URI
import java.net.URLDecoder
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation2.ActionParser
import app.navigation2.ActionRequest
import app.navigation2.OpenAction
import app.navigation2.OpenH5Page
import app.navigation2.Bridge
import app.navigation2.ConsumedTokenStore
import navigation.NoAction
import app.navigation2.OpenTitle
import app.navigation2.OpenVod
import app.queue.CarouselSelection
import app.queue.TaskQueue
import app.queue.UpdateType
import app.util.keyed.VideoCacheUtils
import app.util.keyed.openH5Page
import videodetail.VideoDetailLauncher

/**
 * Injected with the queue that orders popups, the navigator used for Bridge requests, the store of
 * consumed tokens, and the holder of the title searcher.
 */
internal class DeepLinkHandler @Inject constructor(
    private val scheduler: TaskQueue,
    private val routeDispatcher: ChannelActionNavigator,
    private val replayStore: ConsumedTokenStore,
    private val titleLauncher: TitleLauncher,
) {

    /**
     * onFinished is called only from the queued task, so a link rejected by any early return never
     * calls onFinished.
     */
    fun handleDeepLink(
        activity: MainActivity,
        incomingIntent: Intent?,
        startupHandled: Boolean,
        onFinished: () -> Unit,
    ) {
        // A null intent or a missing URL extra returns before anything is touched, so the token
        // extra stays on the intent in that case.
        val intent = incomingIntent ?: return
        val uriString = intent.getStringExtra("extra_deep_link_url") ?: return
        val incomingToken = intent.getStringExtra("extra_deep_link_token")
        // Both extras are removed before any check, so a later call with the same Intent object
        // finds no URL and returns at once, even when this call rejects the link.
        intent.removeExtra("extra_deep_link_url")
        intent.removeExtra("extra_deep_link_token")

        // An activity relaunched from the recents list receives its old intent again; this flag
        // check stops that replay from reopening the link.
        val recreatedFromHistory = (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
        // A null token counts as not consumed here, but the blank check on the next line rejects
        // it anyway.
        val alreadyConsumed = incomingToken != null && incomingToken in replayStore.getConsumedTokens()

        if (incomingToken.isNullOrBlank() || startupHandled || recreatedFromHistory || alreadyConsumed) {
            return
        }

        // Remember the token (newest first, at most 20) so the same link is not handled twice.
        val editor = replayStore.prefs.edit()
        // The new token goes to the front and take(20) drops the oldest; e.g. with 20 stored
        // tokens t1..t20 and incoming x, the saved list becomes x,t1..t19.
        val retainedTokens = replayStore.getConsumedTokens().filter { it != incomingToken }
        // commit() writes synchronously, so the token is stored before any navigation is queued.
        editor.putString(
            "consumed_tokens",
            (listOf(incomingToken) + retainedTokens).take(20).joinToString(","),
        ).commit()

        // A malformed URI gives null instead of throwing, which leaves the action as NoAction.
        val uri = runCatching { URI(uriString.trim()) }.getOrNull()
        // Typed Any so it can hold NoAction, OpenTitle or Bridge; the queued task acts only on the
        // last two.
        var action: Any = NoAction
        // With an empty scheme this check never passes and the action stays NoAction.
        if (uri != null && "".isNotBlank() && uri.scheme.equals("", ignoreCase = true) &&
            uri.host.equals("bridge", ignoreCase = true)
        ) {
            val rawQuery = uri.rawQuery
            val params: Map<String, String> = if (rawQuery != null && rawQuery.isNotEmpty()) {
                val parsed = LinkedHashMap<String, String>()
                // No delimiters are given, so the whole query is read as a single pair.
                for (part in rawQuery.split(*charArrayOf())) {
                    if (part.isEmpty()) continue
                    val separator = part.indexOf('=')
                    val rawKey = if (separator < 0) part else part.substring(0, separator)
                    val key = runCatching { URLDecoder.decode(rawKey, Charsets.UTF_8.name()) }.getOrNull() ?: continue
                    val rawValue = if (separator < 0) "" else part.substring(separator + 1)
                    val value = runCatching { URLDecoder.decode(rawValue, Charsets.UTF_8.name()) }.getOrNull() ?: continue
                    // putIfAbsent keeps the first value when a key repeats.
                    parsed.putIfAbsent(key, value)
                }
                parsed
            } else {
                emptyMap()
            }

            val route = (uri.path ?: "").trim(*charArrayOf())
            if (route == "openTitle") {
                // A title that is blank after trimming or longer than 100 characters yields no
                // action.
                val title = params["title"]?.trim()?.takeIf { it.isNotEmpty() && it.length <= 100 }
                if (title != null) {
                    val year = params["year"]?.trim()?.takeIf { it.isNotEmpty() }
                    val source = params["src"]?.trim()?.takeIf { it.isNotEmpty() }
                    action = OpenTitle(title, year, source, ActionParser.parseTarget(params["options"]))
                }
            } else {
                val routeAction = when (route) {
                    "" -> params[""]?.toIntOrNull()?.takeIf { it > 0 }?.let { vodId ->
                        OpenVod(vodId.toLong(), ActionParser.parseTarget(params["options"]))
                    }

                    "openAction" -> ActionParser.parseAction(params["type"], params["params"])
                    else -> null
                }
                // An unknown route or an action the parser rejects gives null, which leaves
                // NoAction.
                if (routeAction != null) {
                    action = Bridge(routeAction)
                }
            }
        }

        // Copied into a val so the lambda captures a fixed value and the is-checks inside it can
        // smart-cast.
        val pendingAction = action
        // The weak reference lets the activity be collected if it is destroyed before the queue
        // reaches this task; the task then only finishes.
        val activityRef = WeakReference(activity)
        scheduler.enqueue(
            CarouselSelection(UpdateType.DEEP_LINK) { done ->
                // Handling ends the splash wait and lets the overlay queue go on to its next popup.
                val finished = { onFinished(); (done as () -> Any?)(); Unit }
                val host = activityRef.get()
                if (host == null) {
                    finished()
                } else if (pendingAction is OpenTitle) {
                    host.lifecycleScope.launch {
                        launchTitle(titleLauncher, pendingAction, finished, host)
                    }
                } else if (pendingAction is Bridge) {
                    // Dispatch returns once navigation has started, so the queue task finishes
                    // straight after it.
                    routeDispatcher.dispatch(host, pendingAction.command)
                    finished()
                } else {
                    finished()
                }
            },
        )
    }
}

// Opens what a routed deep link asks for: a video, a channel action or an H5 page.
private fun ChannelActionNavigator.dispatch(activity: MainActivity, request: ActionRequest) {
    // Only OpenVod forwards the target parsed from the link's options; the other two requests pass
    // no target.
    when (request) {
        is OpenVod -> VideoDetailLauncher.launch(activity, request.vodId, null, request.target)
        is OpenAction -> handleChannelAction(activity, request.action, activity.lifecycleScope)
        is OpenH5Page -> VideoCacheUtils.openH5Page(activity, request.path, null)
    }
}
