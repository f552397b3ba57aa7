package app.tellato

import android.content.IntentSender
import androidx.activity.`ComponentActivity$activityResultRegistry$1`
import androidx.activity.result.contract.ActivityResultContract
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.profileinstaller.DeviceProfileWriter
import java.util.concurrent.CopyOnWriteArraySet

// Library lambdas that R8 merged into app.tellato.DispatchRunnable2 (kinds 2 to 6): activity's
// result registry, media3's ListenerSet and DRM event dispatcher and profileinstaller's profile
// writer, each forwarding to a synthetic or minified static no build can call. The libraries post
// their own; nothing in the app builds these kinds.
internal fun DispatchRunnable2.runLibraryKind() {
        when (kind) {
            2 -> {
                val result = argument as ActivityResultContract.SynchronousResult<*>
                `ComponentActivity$activityResultRegistry$1`.c(
                    target as `ComponentActivity$activityResultRegistry$1`, index, result
                )
            }
            3 -> {
                val error = argument as IntentSender.SendIntentException
                `ComponentActivity$activityResultRegistry$1`.b(
                    target as `ComponentActivity$activityResultRegistry$1`, index, error
                )
            }
            4 -> ListenerSet.a(target as CopyOnWriteArraySet<*>, index, argument as ListenerSet.Event<*>)
            5 -> DrmSessionEventListener.EventDispatcher.c(
                target as DrmSessionEventListener.EventDispatcher,
                argument as DrmSessionEventListener,
                index,
            )
            6 -> DeviceProfileWriter.a(target as DeviceProfileWriter, index, argument)
        }
}
