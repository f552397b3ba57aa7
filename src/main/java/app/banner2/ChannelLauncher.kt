package app.banner2

import android.content.Context
import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import app.network.client.showToast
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
        // The application context keeps the coroutine from holding on to an Activity.
        val appContext = context.applicationContext
        scope.launch {
            // A route from the banner title is pushed before the lookup, so navigation happens
            // even if the lookup fails.
            entry.push(
                SectionTagRoute(
                    sectionId = targetId,
                    tagId = "",
                    tagName = title
                )
            )
            try {
                // Non-numeric ids throw here and end in the toast below.
                val section = HomeSectionRepository.getSection(targetId.toInt())
                entry.push(
                    SectionTagRoute(
                        sectionId = section.id.toString(),
                        tagId = "",
                        tagName = section.name
                    )
                )
            } catch (e: Exception) {
                showToast(appContext, "频道加载失败")
            }
        }
    }
}
