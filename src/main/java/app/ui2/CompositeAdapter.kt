/*
 * Bundles many single-method callbacks from Compose, ConstraintLayout, AndroidX core and Media3
 * into one class, so that one instance can be handed to any of those APIs. Most members pass their
 * arguments unchanged to a static function and return its result. For the members that branch on
 * it, the integer kind given at construction picks which function is called; the other members
 * ignore it. Two members carry their own logic: one pads a view for window insets and the other
 * tells a Player listener that the first frame was rendered. No state is kept beyond kind, so the
 * callbacks can be called in any order.
 */
package app.ui2

import app.animation.AnnouncementEvent
import app.cast.CastResultCallback
import app.danmaku.DanmakuBuilder
import app.ui.listeners.DetailHost

import android.view.SurfaceView
import android.view.View

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.audio.DefaultGainProvider
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.hls.HlsDataSourceFactory
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.metadata.id3.Id3Decoder

/**
 * Shared implementation of several single-method interfaces; [kind] selects the
 * variant used by the members that have more than one.
 */
class CompositeAdapter(private val kind: Int) :
    AnnouncementEvent,
    DetailHost,
    CastResultCallback,
    OnApplyWindowInsetsListener,
    DoubleFunction,
    TextInclusionStrategy,
    VisualTransformation,
    Interpolator,
    DebugViewProvider,
    ListenerSet.Event<Any?>,
    DefaultGainProvider.FadeProvider,
    CacheKeyFactory,
    HlsPlaylistTracker.Factory,
    BundledChunkExtractor.ManifestFormatMerger,
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    Id3Decoder.FramePredicate {

    override fun onEvent(text: String, flag: Boolean) {}

    override fun buildCacheKey(dataSpec: DataSpec): String = CacheKeyFactory.a(dataSpec)

    /**
     * Builds a new DefaultHlsPlaylistTracker on each call from the five arguments in the order
     * they arrive, so each caller gets its own tracker.
     */
    override fun createTracker(
        dataSourceFactory: HlsDataSourceFactory,
        loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
        playlistParserFactory: HlsPlaylistParserFactory,
        cmcdConfiguration: CmcdConfiguration,
        builder: DanmakuBuilder
    ): HlsPlaylistTracker =
        DefaultHlsPlaylistTracker(dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory, cmcdConfiguration, builder)

    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
        Id3Decoder.a(majorVersion, id0, id1, id2, id3)

    override fun filter(text: AnnotatedString): TransformedText = VisualTransformation.Companion.a(text)

    /**
     * Kind 27 picks DefaultExtractorsFactory.b; every other kind, including 0 or a negative value,
     * uses c.
     */
    override fun getConstructor() = when (kind) {
        27 -> DefaultExtractorsFactory.b()
        else -> DefaultExtractorsFactory.c()
    }

    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? =
        DebugViewProvider.c(width, height)

    /**
     * Four-way choice by kind: 20, 21 and 22 each map to their own function, and any other value,
     * such as 0 or 23, uses DefaultGainProvider.a. Duration and position are passed through in
     * microseconds as given.
     */
    override fun getGainFactorAt(durationUs: Long, positionUs: Long): Float = when (kind) {
        20 -> DefaultGainProvider.d(durationUs, positionUs)
        21 -> DefaultGainProvider.c(durationUs, positionUs)
        22 -> DefaultGainProvider.b(durationUs, positionUs)
        else -> DefaultGainProvider.a(durationUs, positionUs)
    }

    /**
     * Kinds 11 to 16 each choose one Transition function. Any value outside that range, such as 10
     * or 17, falls back to Transition.b, so an unlisted kind still returns a value instead of
     * failing.
     */
    override fun getInterpolation(v: Float): Float = when (kind) {
        11 -> Transition.a(v)
        12 -> Transition.h(v)
        13 -> Transition.f(v)
        14 -> Transition.e(v)
        15 -> Transition.c(v)
        16 -> Transition.g(v)
        else -> Transition.b(v)
    }

    /**
     * Serves DoubleFunction and is a separate overload from the listener invoke below, since the
     * parameter types differ. Kinds 4 and 5 pick ColorSpaces functions; all others use Rgb.h.
     */
    override fun invoke(x: Double): Double = when (kind) {
        4 -> ColorSpaces.a(x)
        5 -> ColorSpaces.b(x)
        else -> Rgb.h(x)
    }

    /**
     * Kinds 7 and 8 each choose their own companion function and every other kind uses b. Both
     * rectangles are passed on in the order received.
     */
    override fun isIncluded(textBounds: Rect, rect: Rect): Boolean = when (kind) {
        7 -> TextInclusionStrategy.Companion.c(textBounds, rect)
        8 -> TextInclusionStrategy.Companion.a(textBounds, rect)
        else -> TextInclusionStrategy.Companion.b(textBounds, rect)
    }

    override fun merge(manifestFormat: Format, sampleFormat: Format): Format =
        BundledChunkExtractor.ManifestFormatMerger.d(manifestFormat, sampleFormat)

    // Pads the view's bottom by whichever is taller: the system bars or the keyboard.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // With a 48px navigation bar and the keyboard hidden (ime bottom 0), bottom is 48; once a
        // 300px keyboard opens, bottom becomes 300 and the bar height is not added to it.
        val bottom = Math.max(systemBarInsets.bottom, imeInsets.bottom)
        // Left, top and right padding stay as they are. Bottom is replaced rather than added to,
        // so repeated inset passes don't accumulate.
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
        // The insets are returned unchanged rather than consumed.
        return insets
    }

    /**
     * ListenerSet.Event callback. The listener must be a non-null Player.Listener, otherwise the
     * cast throws before any notification is sent.
     */
    override fun invoke(listener: Any?) {
        (listener as Player.Listener).onRenderedFirstFrame()
    }
}
