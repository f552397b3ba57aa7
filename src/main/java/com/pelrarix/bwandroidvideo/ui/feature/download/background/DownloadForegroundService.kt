package com.pelrarix.bwandroidvideo.ui.feature.download.background

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.download.service.RuntimeStateObserver
import app.download2.DownloadQueueSnapshot
import app.download2.DownloadRepository
import com.pelrarix.bwandroidvideo.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Keeps the process in the foreground while downloads are queued: it follows the queue of the
 * download repository, shows its progress in one notification and holds a wake lock while
 * something is downloading. An empty queue stops it.
 */
@AndroidEntryPoint
class DownloadForegroundService : Hilt_DownloadForegroundService() {

    @Inject lateinit var downloadRepository: DownloadRepository

    /** The download engine's repository: built with the service, so a queue left from an earlier run starts again. */
    @Inject lateinit var taskRepository: app.repository.DownloadRepository

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var wakeLock: PowerManager.WakeLock? = null

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.download_service_channel),
                    NotificationManager.IMPORTANCE_LOW,
                ),
            )
        }
        ServiceCompat.startForeground(
            this,
            NOTIFICATION_ID,
            buildNotification(DownloadQueueSnapshot(0, 0, null, 0)),
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
        )
        // The queue snapshots update the notification and stop the service once the queue empties.
        scope.launch { RuntimeStateObserver(this@DownloadForegroundService).observe() }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        updateWakeLock(false)
        super.onDestroy()
    }

    /** Holds a partial wake lock while [held], and releases it otherwise. */
    fun updateWakeLock(held: Boolean) {
        val lock = wakeLock
        if (held) {
            if (lock?.isHeld == true) return
            val power = getSystemService(PowerManager::class.java) ?: return
            wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG).apply {
                setReferenceCounted(false)
                acquire()
            }
        } else if (lock != null) {
            if (lock.isHeld) lock.release()
            wakeLock = null
        }
    }

    /** The queue notification: the headline task and its progress, or the count of waiting ones. */
    fun buildNotification(snapshot: DownloadQueueSnapshot): Notification {
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentTitle(getString(R.string.download_service_title, snapshot.pendingCount))
        val headline = snapshot.headlineTitle
        if (headline != null) {
            builder.setContentText(headline)
                .setProgress(100, snapshot.headlineProgressPercent.coerceIn(0, 100), false)
        }
        return builder.build()
    }

    private companion object {
        const val CHANNEL_ID = "download_queue"

        /** The id the queue observer also notifies under, so its updates replace this one. */
        const val NOTIFICATION_ID = 3329
        const val WAKE_LOCK_TAG = "bwandroidvideo:download"
    }
}
