/*
 * Plays a muted, looping local video file in a TextureView nested in a zooming aspect-ratio layout
 * and a clip layout, and moves that clip layout between the root container and other parents.
 * startPlayback always calls reset first, which bumps generation, stops the shared ExoPlayer,
 * drops any anchor and makes the clip layout transparent; it then runs the attach task and loads
 * the file. attachTo reparents the clip layout and applies side margins and corner clipping only
 * when the parent is root. It can also follow an optional anchor view through a horizontal offset
 * plus a pre-draw listener. The ExoPlayer is created once and reused for every later file.
 */
package app.banner.preview

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import app.home.indicator.RoundedOutlineProvider
import app.ui.insets.DeferredCall
import com.pelrarix.bwandroidvideo.core.media.bannerpreview.BannerPreviewFailure
import java.io.File

class VideoPlayerView : PlayerHost {

    val root: FrameLayout
    private val appContext: Context
    /**
     * reset cancels any pending hideTask through this main-thread handler.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /** 由外部设置的回调。 */
    var callbackRef: ((File, BannerPreviewFailure) -> Unit)? = null

    /**
     * Created lazily on the first startPlayback and kept afterwards; reset only stops it and
     * clears its media items.
     */
    var player: ExoPlayer? = null

    private val textureView: TextureView
    val aspectLayout: AspectRatioFrameLayout
    val clipLayout: FrameLayout

    var anchorView: FrameLayout? = null
    var hideTask: DeferredCall? = null
    /**
     * Incremented by every reset. startPlayback passes the value seen right after its own reset to
     * the new listener, so that value no longer matches once another reset runs.
     */
    var generation = 0
    var videoFile: File? = null
    private var playerListener: PlaybackEventListener? = null

    /**
     * Set to the parent when attachTo runs without an anchor, else null; playFileIn compares it
     * with the requested container to decide whether the current playback can just resume.
     */
    var fallbackParent: FrameLayout? = null
    var marginPx = 0
    var cornerRadius = 0f

    /**
     * Registered only while an anchor is set; attachTo and reset both remove it when they drop the
     * anchor.
     */
    private val preDrawListener = LayoutSyncPreDrawListener(this, 0)

    /**
     * The clip layout starts fully transparent and fills the root container. The texture view
     * fills the aspect layout, whose zoom mode keeps the video's ratio and crops it to fill
     * instead of letterboxing.
     */
    constructor(containerView: FrameLayout) {
        root = containerView
        appContext = containerView.context.applicationContext

        textureView = TextureView(containerView.context)
        aspectLayout = AspectRatioFrameLayout(containerView.context).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            addView(textureView, FrameLayout.LayoutParams(-1, -1, android.view.Gravity.CENTER))
        }
        clipLayout = FrameLayout(containerView.context).apply {
            clipChildren = true
            isClickable = false
            isFocusable = false
            alpha = 0f
            addView(aspectLayout, FrameLayout.LayoutParams(-1, -1, android.view.Gravity.CENTER))
        }

        containerView.addView(clipLayout, FrameLayout.LayoutParams(-1, -1))
    }

    /** 仅在挂在根容器上时应用左右边距与圆角裁剪。 */
    fun updateClipOutline() {
        // Margins and radius apply only while the clip layout sits directly in root. For example,
        // marginPx 16 and cornerRadius 12f give 16px side margins and a rounded outline there,
        // while under any other parent the margins drop to 0 and clipping is switched off.
        val attached = clipLayout.parent === root
        val targetMargin = if (attached) marginPx else 0
        val targetRadius = if (attached) cornerRadius else 0f

        (clipLayout.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            if (params.leftMargin != targetMargin || params.rightMargin != targetMargin) {
                params.leftMargin = targetMargin
                params.rightMargin = targetMargin
                // Reassigning the params requests a layout, which is why this happens only when a
                // margin actually changed.
                clipLayout.layoutParams = params
            }
        }

        val hasRadius = targetRadius > 0f
        // appliedRadius remembers the last installed radius, so a new RoundedOutlineProvider is
        // built only on a change. Because it starts at 0, a first call without a radius leaves the
        // view's default outline untouched.
        if (hasRadius && appliedRadius != targetRadius) {
            clipLayout.outlineProvider = RoundedOutlineProvider(targetRadius)
            clipLayout.clipToOutline = true
            appliedRadius = targetRadius
        } else if (!hasRadius && appliedRadius != 0f) {
            clipLayout.outlineProvider = ViewOutlineProvider.BACKGROUND
            clipLayout.clipToOutline = false
            appliedRadius = 0f
        }
    }

    private var appliedRadius = 0f

    fun attachTo(parent: FrameLayout, anchorView: FrameLayout?) {
        // Skips work when the parent, the anchor and the fallback state all match; the fallback
        // check lets a switch between anchored and unanchored attachment to the same parent still
        // go through.
        if (clipLayout.parent === parent &&
            this.anchorView === anchorView &&
            fallbackParent === if (anchorView == null) parent else null
        ) {
            return
        }

        val oldAnchor = this.anchorView
        // Stop tracking the old anchor first; the isAlive check avoids calling into a tree
        // observer that is no longer usable.
        if (oldAnchor != null) {
            clipLayout.viewTreeObserver.takeIf { it.isAlive }?.removeOnPreDrawListener(preDrawListener)
            this.anchorView = null
        }

        // Reparent only on a real parent change; the new params are full size, and
        // updateClipOutline then sets the margins for the new parent.
        if (clipLayout.parent !== parent) {
            (clipLayout.parent as? ViewGroup)?.removeView(clipLayout)
            parent.addView(clipLayout, FrameLayout.LayoutParams(-1, -1))
        }

        fallbackParent = if (anchorView == null) parent else null
        updateClipOutline()

        // Without an anchor the clip layout sits at the parent's left edge.
        if (anchorView == null) {
            clipLayout.translationX = 0f
            return
        }

        this.anchorView = anchorView
        // The offset follows the anchor's laid-out left plus its translation, e.g. left 40 with
        // translationX -10 gives 30.
        val newOffset = anchorView.left + anchorView.translationX
        if (clipLayout.translationX != newOffset) {
            clipLayout.translationX = newOffset
        }
        clipLayout.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    fun resume() {
        val p = player ?: return
        // Does nothing when no media item is loaded or playback is already requested.
        if (p.currentMediaItem == null || p.playWhenReady) return
        p.play()
    }

    fun playFileIn(file: File?, container: FrameLayout) {
        val p = player
        // Same file, same unanchored container and an existing player: resume instead of tearing
        // playback down and reloading it.
        if (p != null && videoFile == file && fallbackParent === container) {
            resume()
            return
        }
        startPlayback(file, DeferredPlaybackTask(this, container, 0))
    }

    fun startPlayback(file: File?, attachTask: () -> Unit) {
        // reset must come first: it clears videoFile, detaches the view from non-root parents and
        // bumps generation, so the values captured below belong to this session.
        reset()
        val startedGeneration = generation
        val token = SystemClock.uptimeMillis()

        videoFile = file
        // The attach task runs on a clip layout that reset has already detached and freed of its
        // anchor; it is made visible here but its alpha is still 0.
        attachTask()
        clipLayout.visibility = View.VISIBLE

        var p = player
        if (p == null) {
            // Built once: muted, with the audio track disabled, no audio-focus handling, no pause
            // when audio becomes noisy, and the single item repeating forever.
            p = ExoPlayer.Builder(appContext).build().apply {
                volume = 0f
                setAudioAttributes(AudioAttributes.DEFAULT, false)
                setHandleAudioBecomingNoisy(false)
                repeatMode = Player.REPEAT_MODE_ONE
                setVideoTextureView(textureView)
                trackSelectionParameters = trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
                    .build()
            }
            player = p
        }

        // One listener per session, tagged with generation and start time; reset removes it before
        // the next session adds its own, so the player holds only one at a time.
        val listener = PlaybackEventListener(this, startedGeneration, token)
        playerListener = listener
        p.addListener(listener)
        p.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
        p.prepare()
        p.playWhenReady = true
    }

    fun reset() {
        generation++
        videoFile = null
        hideTask?.let { mainHandler.removeCallbacks(it) }
        hideTask = null

        playerListener?.let { player?.removeListener(it) }
        playerListener = null

        // The player is stopped and emptied but kept for reuse.
        player?.apply {
            stop()
            clearMediaItems()
        }

        // Cancels any running view animation so it cannot override the alpha reset.
        clipLayout.animate().cancel()
        clipLayout.alpha = 0f

        if (anchorView != null) {
            clipLayout.viewTreeObserver.takeIf { it.isAlive }?.removeOnPreDrawListener(preDrawListener)
            anchorView = null
        }

        (clipLayout.parent as? ViewGroup)?.let { parent ->
            if (parent !== root) parent.removeView(clipLayout)
        }

        // At this point the clip layout is either in root or has no parent at all, because it was
        // removed from any other parent just above; the next attachTo gives it one again.
        fallbackParent = null
    }
}
