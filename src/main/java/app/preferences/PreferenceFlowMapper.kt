package app.preferences

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8's merge of several flow collectors, told apart by kind. Only kind 17 is built: the download
 * resumer's collector (target its ForegroundCoordinator, context the app), which gets true while
 * downloads are queued and the app is in the foreground, and starts the download service for it.
 * What the other kinds did is not known, so they are not written.
 */
class PreferenceFlowMapper(val target: Any?, val context: Context, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The service is named as the manifest declares it.
            17 -> ContextCompat.startForegroundService(
                context,
                Intent().setClassName(context, "com.pelrarix.bwandroidvideo.ui.feature.download.background.DownloadForegroundService"),
            )
            else -> error("PreferenceFlowMapper kind $kind is not written")
        }
    }
}
