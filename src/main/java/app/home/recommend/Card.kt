/*
 * Pairs a video item with the subtitle display chosen for its card.
 */
package app.home.recommend

import com.pelrarix.bwandroidvideo.core.model.CardSubtitleDisplay
import com.pelrarix.bwandroidvideo.core.model.VideoItem

data class Card(
    val item: VideoItem,
    val subtitle: CardSubtitleDisplay,
)
