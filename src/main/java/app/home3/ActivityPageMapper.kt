package app.home3

import com.pelrarix.bwandroidvideo.core.model.home.ActivityPageImage
import com.pelrarix.bwandroidvideo.data.dto.home.ActivityPageDto

/**
 * Keeps the server order. An image without a URL, or without a positive width and height, is
 * dropped, as the list sizes each row from the image's aspect ratio.
 */
fun ActivityPageDto.toActivityPageImages(): ArrayList<ActivityPageImage> {
    val result = ArrayList<ActivityPageImage>()
    for (dto in images.orEmpty()) {
        val url = dto.imageUrl?.trim().orEmpty()
        val width = dto.width ?: 0
        val height = dto.height ?: 0
        if (url.isEmpty() || width <= 0 || height <= 0) continue
        result.add(
            ActivityPageImage(
                imageUrl = url,
                width = width,
                height = height,
                action = ChannelActionParser.parseChannelAction(dto.actionType, dto.actionParams),
            ),
        )
    }
    return result
}
