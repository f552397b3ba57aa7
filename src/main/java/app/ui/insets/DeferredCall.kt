/*
 * Wraps one deferred call as a Runnable: a target object, an int argument, and a kind code that
 * picks what run() does with them. Each branch casts target to the type its kind expects, so a
 * mismatched pair throws ClassCastException when the runnable runs, not when it is built. Some
 * branches compare argument with a counter on the target (generation or requestId), so a post that
 * a later one has overtaken does nothing. Others call library lambdas by reflection through
 * runLibraryLambda, or pass argument straight to a method.
 */
package app.ui.insets

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.preview.VideoPlayerView
import app.briderex.PlayBrideRex
import app.tellato.MultiCallbackAdapter
import app.tellato.detail2.TellaToDetailController
import app.videodetail.ads.PlayerAdController
import ads.loader.AdPlacement
import com.anythink.core.common.l.b_2
import com.dalrilor.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.prefab.ScopeCarouselView2
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import com.varbto.utils.api.OnStaticScoreReadyListener
import com.varbto.utils.performance.DevicePerformanceGrader
import braderex.EpisodePickerDialog
import app.reflect.runLibraryLambda

class DeferredCall(
    val target: Any,
    val argument: Int,
    val kind: Int
) : Runnable {

    /**
     * Same fields with the int first, so callers can pass it before the target.
     */
    constructor(argument: Int, target: Any, kind: Int) : this(target, argument, kind)

    override fun run() {
        // Kinds 0 to 12 have their own branch; every other value, negatives included, scrolls the
        // episode picker's list to argument, and does nothing if that list has no layout manager.
        when (this.kind) {
            0 -> {
                val target = this.target as SideSheetBehavior<View>
                // Does nothing when the behavior holds no view (SideSheetBehavior.setState's own runnable).
                runLibraryLambda(SideSheetBehavior::class.java, "lambda\$setState\$0", arrayOf(Int::class.javaPrimitiveType!!), target, this.argument)
            }
            1 -> DevicePerformanceGrader.a(this.target as OnStaticScoreReadyListener, this.argument)
            2 -> (this.target as HomeFragment).onChannelSelected(this.argument)
            3 -> {
                val target = this.target as VideoPlayerView
                // only the most recent request fades the clip back in
                if (this.argument == target.generation) {
                    // Fades from the current alpha to fully opaque over 300 ms.
                    target.clipLayout.animate().alpha(1.0f).setDuration(300L).start()
                }
            }
            4 -> {
                val target = this.target as PlayerAdController
                // Runs only if the reset generation still equals argument, that is, when no further
                // hide happened after posting.
                if (this.argument == target.generation) {
                    target.repository.showBanner(
                        target.activity,
                        target.layout,
                        AdPlacement.FULLSCREEN_BANNER,
                        MultiCallbackAdapter(this.argument, target, 7)
                    )
                }
            }
            5 -> {
                val target = this.target as PlayBrideRex
                // Cleared on every run, stale or not, so the target no longer holds this runnable.
                target.hideRunnable = null
                if (this.argument == target.requestId && target.isVisible) {
                    // Raising the id turns any other runnable posted with the old id into a no-op;
                    // for example, with requestId 4 and the view visible, it becomes 5 and the
                    // countdown is cancelled, and a second runnable carrying 4 then only clears
                    // hideRunnable.
                    target.requestId++
                    target.cancelCountdown()
                }
            }
            // Same reflective pattern as kind 0, with argument passed as the font retrieval
            // failure reason.
            6 -> runLibraryLambda(ResourcesCompat.FontCallback::class.java, "lambda\$callbackFailAsync\$1", arrayOf(Int::class.javaPrimitiveType!!), this.target as ResourcesCompat.FontCallback, this.argument)
            7 -> runLibraryLambda(AudioRendererEventListener.EventDispatcher::class.java, "lambda\$audioSessionIdChanged\$12", arrayOf(Int::class.javaPrimitiveType!!), this.target as AudioRendererEventListener.EventDispatcher, this.argument)
            8 -> b_2.a(this.target as b_2, this.argument)
            9 -> ScopeCarouselView2.k(this.target as ScopeCarouselView2, this.argument)
            10 -> {
                val target = this.target as RecyclerView
                // Only a GridLayoutManager is handled; a null or different manager leaves the list
                // as it is.
                val layoutManager = target.layoutManager as? GridLayoutManager
                if (layoutManager != null) {
                    // The offset is a third of the list height, so with a height of 900 the item
                    // at argument lands 300 px below the top.
                    layoutManager.scrollToPositionWithOffset(this.argument, target.height / 3)
                }
            }
            11 -> (this.target as TellaToDetailController).onItemSelected(this.argument)
            12 -> {
                val target = this.target as View
                // argument is used as a visibility value, and the translation and alpha are then
                // reset to their resting values.
                target.visibility = this.argument
                target.translationX = 0.0f
                target.translationY = 0.0f
                target.alpha = 1.0f
            }
            else -> (this.target as EpisodePickerDialog).recycler.layoutManager?.scrollToPosition(this.argument)
        }
    }
}
