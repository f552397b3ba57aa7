/*
 * Fetches a room preview for an invite code and source, then either queues the recall overlay or
 * shows an error toast. load suspends on the repository call. On success, and only while the
 * activity is neither finishing nor destroyed, it enqueues a ROOM_INVITE_RECALL entry that carries
 * the activity, preview and invite handler. On failure it shows a custom toast with the
 * exception's message.
 */
package app.room2

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import app.common.helpers.Helpers
import app.tellato.DispatchLambda
import app.queue.CarouselSelection
import app.queue.UpdateType
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.RoomInviteHandler

/**
 * 预加载房间信息后再展示召回弹窗。
 */
class RecallPreviewLoader(
    private val deps: RecallDependencies,
    private val inviteCode: String,
    private val inviteSource: String,
    private val activity: Activity,
    private val inviteHandler: RoomInviteHandler,
) {
    suspend fun load() {
        deps.previewRepository.fetchWithParams(inviteCode, inviteSource).apply {
            if (isSuccess) {
                getOrThrow().also { preview ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        deps.overlayScheduler.enqueue(
                            CarouselSelection(
                                UpdateType.ROOM_INVITE_RECALL,
                                DispatchLambda(5, activity, preview, inviteHandler)
                            )
                        )   //调起召回弹窗
                    }
                }
            }

            exceptionOrNull()?.also {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_toast_vip_expired, null, false)
                // A null exception message leaves the toast text empty.
                view.findViewById<TextView>(R.id.tip_text).setText(it.message ?: "")
                // The toast sits at the bottom centre, raised by the dp50 dimension.
                val yOffset = activity.resources.getDimensionPixelOffset(R.dimen.dp50)
                val toast = Toast(activity.applicationContext)
                toast.view = view
                Helpers.showToast(
                    toast,
                    0,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    yOffset
                )
            }
        }
    }
}
