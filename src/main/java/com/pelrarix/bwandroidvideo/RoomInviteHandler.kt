/*
 * Handles room-invite callbacks for MainActivity by kind. Kind 0 takes an invite code and command
 * text and launches a recall preview load. Kind 1 is handed to that load as its join callback and
 * opens the video detail screen with the video id and room code.
 */
package com.pelrarix.bwandroidvideo

import android.content.Intent
import app.room2.RecallPreviewLoader
import androidx.lifecycle.lifecycleScope
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import kotlinx.coroutines.launch

/** 房间邀请口令回调与详情页跳转。 */
class RoomInviteHandler(
    private val activity: MainActivity,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // The casts throw ClassCastException if the arguments are not a String pair.
                val code = p1 as String
                val commandText = p2 as String
                val recallController = activity.roomInviteRecallController
                val scope = activity.lifecycleScope
                val onJoin = RoomInviteHandler(activity, 1)
                scope.launch { RecallPreviewLoader(recallController, code, commandText, activity, onJoin).load() }
            }
            else -> {
                // For kind 1, p1 must be a boxed Long, or the cast fails.
                val videoId = p1 as Long
                val roomCode = p2 as String
                activity.startActivity(Intent(activity, VideoDetailActivity::class.java).putExtra("video_id", videoId).putExtra("watch_room_code", roomCode))
            }
        }
    }
}
