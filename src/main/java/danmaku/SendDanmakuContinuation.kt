/*
 * Sends one danmaku at the current playback position; on success it renders it locally with the
 * returned id and no likes, on failure it shows the error in a custom toast.
 */
package danmaku

import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuType
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import app.common.helpers.ToastHelper

internal suspend fun sendDanmakuContinuation(
    controller: DanmakuInputController, text: String, color: Int, fontSize: Int, style: DanmakuStyleDto?
) {
    val type = DanmakuType.SCROLL
    // RGB part of the color only, without alpha
    val hex = String.format("#%06X", 0xFFFFFF and color)
    val time = controller.danmaku.getPlaybackPosition()
    // The media id comes from countProvider and the episode from widthProvider.
    val id = controller.countProvider()
    val episodeId = controller.widthProvider()
    controller.repository.sendDanmaku(
        mediaId = id,
        episode = episodeId,
        content = text,
        timeSec = time,
        type = type,
        color = hex,
        styleId = fontSize
    ).onSuccess {
        // The rendered item reuses the request's hex, time and type, so the local copy matches
        // what was sent.
        controller.danmaku.render(
                DanmakuItemDto(
                    id = it.id,
                    content = text,
                    time = time,
                    type = type.apiValue,
                    color = hex,
                    styleId = fontSize,
                    style = style,
                    likeCount = 0
                )
            )
    }.onFailure { error ->
        val context = controller.activity
        // A fixed fallback text is used when the error has no message.
        val message = error.message ?: "发送失败"
        val view = LayoutInflater.from(context).inflate(2131559340, null, false)
        view.findViewById<TextView>(2131365965).text = message
        val offset = context.resources.getDimensionPixelOffset(2131165329)
        val toast = Toast(context.applicationContext)
        toast.view = view
        // Bottom-centered custom toast
        ToastHelper.show(toast, 0, 81, 0, offset)
    }
}
