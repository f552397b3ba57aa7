package app.tellato

import app.episode.ParsedVideo
import app.player4.DanmakuOverlayController
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

/**
 * Bound function reference shared by the short-video feed's call sites; [kind] selects which
 * member is called on the bound receiver. Kind 1 pushes danmaku settings to the overlay, kind 2
 * switches the fullscreen card's play source, kind 16 asks the recommend presenter for a source
 * it already resolved. It returns Unit as a plain Function1, so it goes where a typed
 * `(T) -> Unit` callback is expected; [owner], [name] and [signature] name the referenced member.
 */
class ReferenceDispatcher(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val kind: Int,
) : Function1<Any?, Unit>, PlayUrlInterceptor {

    /**
     * Each kind casts the argument and the receiver to its own types; a mismatch fails with
     * ClassCastException when called, not when built.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> (receiver as DanmakuOverlayController).updateSettings(p1 as DanmakuSettings)
            2 -> {
                // Picking an entry calls switchSource(Int) on the card's holder.
                (receiver as TellaToFeedHolder).holder.switchSource(p1 as Int)
            }
            else -> invoke(p1 as TellaToItem)
        }
    }

    override fun invoke(item: TellaToItem): ParsedVideo? =
        (receiver as TellaToRecommendPresenter).preresolvedSource(item)
}
