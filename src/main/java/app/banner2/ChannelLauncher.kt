package app.banner2

import android.content.Context
import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ChannelLauncher {
    /**
     * SupervisorJob keeps one failed launch from cancelling the shared scope, so later channel
     * taps still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun launchChannel(context: Context, entry: HomeRouteEntry, targetId: String, title: String) {
        // The application context only resolves the entry point; the caller's context navigates.
        val appContext = context.applicationContext
        scope.launch {
            // The route is resolved against the cached home tabs: a home channel is switched to,
            // any other channel opens its own page.
            SectionTagRouteJob(context, entry, targetId, title, appContext).route()
        }
    }
}
