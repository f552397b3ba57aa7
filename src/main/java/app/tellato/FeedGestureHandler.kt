package app.tellato

import app.gesture.TouchGestureHandler
import app.network.FeedGestureListener
import app.player4.TellaToPlayerController
import app.tellato.detail2.TellaToDetailChromeController
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToFeedBinding

/**
 * A card's touch handling: the card's gesture overlay hands its touches to a
 * [TouchGestureHandler], whose listeners read the card's views, player and detail chrome from
 * here. A tap runs [tapCallback], a double tap [feedCallback].
 */
class FeedGestureHandler(
    val binding: ItemTellaToFeedBinding,
    val controller: TellaToPlayerController,
    val detailPage: TellaToDetailChromeController?,
    val tapCallback: () -> Unit,
    val feedCallback: () -> Unit,
) {
    val gestures = TouchGestureHandler(binding.gestureOverlay, FeedGestureListener(this))
}
