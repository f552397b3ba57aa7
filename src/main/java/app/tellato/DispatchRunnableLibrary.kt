package app.tellato

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.view.View
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor

// Library lambdas that R8 merged into app.tellato.DispatchRunnable (kinds 15 to 28): each forwards
// its unpacked pair to a synthetic or minified static helper of ConstraintLayout, core, lifecycle,
// media3 or Room (internal or private to those libraries, so no build can call them). The libraries
// build their own runnables; nothing in the app builds these kinds, and DispatchRunnable keeps the
// app's kinds.
class DispatchRunnableLibrary(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Kinds 15 to 28 only forward the unpacked pair to a static helper.
            15 -> ViewTransition.a(target as ViewTransition, payload as Array<View>)
            16 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, payload as Typeface)
            17 -> DispatchQueue.a(target as DispatchQueue, payload as Runnable)
            18 -> SimpleBasePlayer.d(target as SimpleBasePlayer, payload as com.google.common.util.concurrent.I_2)
            19 -> {
                val variable = payload as ConditionVariable
                AudioManagerCompat.a(target as Context, variable)
            }
            20 -> MediaMetricsListener.d(target as MediaMetricsListener, payload as TrackChangeEvent)
            21 -> MediaMetricsListener.c(target as MediaMetricsListener, payload as NetworkEvent)
            22 -> MediaMetricsListener.a(target as MediaMetricsListener, payload as PlaybackErrorEvent)
            23 -> MediaMetricsListener.b(target as MediaMetricsListener, payload as PlaybackMetrics)
            24 -> MediaMetricsListener.e(target as MediaMetricsListener, payload as PlaybackStateEvent)
            25 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, payload as SurfaceTexture)
            26 -> PlayerView.a(target as PlayerView, payload as Bitmap)
            27 -> {
                val tables = payload as Array<String>
                `MultiInstanceInvalidationClient$callback$1`.m(target as MultiInstanceInvalidationClient, tables)
            }
            // Here target is the Runnable and payload the executor, the reverse of the other
            // branches.
            28 -> TransactionExecutor.a(target as Runnable, payload as TransactionExecutor)
        }
    }
}
