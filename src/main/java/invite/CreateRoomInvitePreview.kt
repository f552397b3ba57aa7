package invite

import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomInvitePreview
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomPreviewDto

/**
 * Builds the invite preview shown before joining a watch room from the server's room preview.
 * [roomCode] stands in when the server sends no code; [commandText] is the invite text as received.
 * The server's chapter_index counts from 0; the preview shows the episode's number, counted from 1.
 */
fun createRoomInvitePreview(dto: WatchRoomPreviewDto, roomCode: String, commandText: String): RoomInvitePreview =
    RoomInvitePreview(
        roomCode = dto.roomCode ?: roomCode,
        commandText = commandText,
        inviterName = dto.host?.nickname.orEmpty(),
        inviterAvatar = dto.host?.avatar,
        videoTitle = dto.video?.title.orEmpty(),
        videoCover = dto.video?.cover,
        categoryText = dto.video?.category,
        episodeNumber = dto.video?.chapterIndex?.plus(1),
        onlineCount = dto.onlineCount,
        videoId = dto.video?.videoId ?: 0L,
    )
