/*
 * Routes one instance's library and UI callbacks to a single `target` object, with `kind` choosing
 * the branch in methods that serve more than one caller. Each method casts `target` (and often its
 * arguments) to the type that branch expects, so a mismatched `kind`/`target` pair fails with a
 * ClassCastException. Some branches do their work inline: banner clicks, activity results, window
 * insets, scroll changes, touch exploration and the splash-screen condition. The media3 and core
 * callbacks instead hand their arguments to `runLibraryLambda`, passing the owner class, the
 * lambda's method name, its parameter types, a receiver (null in some calls) and the arguments.
 */
package app.insets

import app.home2.HomeBannerController as BannerBinder
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import banners.BannerSection
import callbacks.TopInsetCallback
import coil3.ImageLoader
import coil3.request.ImageRequest
import com.dalrilor.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.interaction.ScopeMuteView
import com.dalrilor.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.render.ScopeVideoView
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.databinding.ActivitySearchBinding
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallActivity
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.placeholder.UserDetailPlaceholderView
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.youth.banner.listener.OnBannerListener
import app.ui.listeners.DropdownIconDelegate
import functions.PairFunction
import layouts.HeaderLayout
import okhttp3.Call
import okhttp3.EventListener
import processing.BoundTransform
import processing.CueReceiver
import processing.ListProcessor
import processing.ListTransforms
import processing.ProcessingCallback
import app.notice.NoticeDialog as ScrollWatcher
import app.reflect.runLibraryLambda
import app.cast.SheetDialog as SheetDialogHelper
import textinput.TextInputHelpers
import windowinsets.InsetsHandler

// kind selects which of the wrapped callbacks this instance serves.
class UiCallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : EventListener.Factory,
    OnApplyWindowInsetsListener,
    PairFunction,
    NestedScrollView.OnScrollChangeListener,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    OnBannerListener<Any?>,
    ActivityResultCallback<Any>,
    ProcessingCallback,
    InputConnectionCompat.OnCommitContentListener,
    ListenerSet.IterationFinishedEvent<Any>,
    AsyncFunction<Any?, Any?>,
    ByteArrayDataSource.UriResolver,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    ReorderingBufferQueue.OutputConsumer,
    Consumer<Any>,
    coil3.EventListener.Factory,
    ScopeVideoView.e_2,
    SplashScreen.KeepOnScreenCondition {

    /**
     * With kind 7 the clicked slide is matched by id against `banner.entries`, and the first
     * match's payload goes to the host; for example, slide id 5 with entries [3, 5] passes entry
     * 5's payload. If no entry matches, the click is dropped. With any other kind the BannerItem
     * itself goes to the binder's `onItemClick`.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        when (kind) {
            7 -> {
                val banner = target as BannerSection
                val slide = data as BannerItem
                val match = banner.entries.firstOrNull { it.id == slide.id }
                if (match != null) banner.host.onEntryClick.invoke(match.payload)
            }
            else -> {
                val binder = target as BannerBinder
                val item = data as BannerItem
                binder.onItemClick.invoke(item)
            }
        }
    }

    override fun a(mute: Boolean) {
        ScopeMuteView.f(target as ScopeMuteView, mute)
    }

    /**
     * Kind 23 hands the cues to SubtitleExtractor's own lambda with `target` as the receiver. Any
     * other kind delivers them straight to a CueReceiver.
     */
    override fun accept(value: Any) {
        when (kind) {
            23 -> runLibraryLambda(
                SubtitleExtractor::class.java, "lambda\$parseAndWriteToOutput\$0",
                arrayOf(CuesWithTiming::class.java), target as SubtitleExtractor, value as CuesWithTiming,
            )
            else -> (target as CueReceiver).onCues(value as CuesWithTiming)
        }
    }

    /**
     * Serves as an AsyncFunction that forwards the future held in `target`, together with the
     * input, to SimpleBasePlayer's replace-media-items lambda with a null receiver.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> =
        runLibraryLambda(
            SimpleBasePlayer::class.java, "lambda\$handleReplaceMediaItems\$33",
            arrayOf(ListenableFuture::class.java, Any::class.java), null, target as ListenableFuture<Any?>, input,
        ) as ListenableFuture<Any?>

    /**
     * `items` must be a List, not just a Collection, or the second cast throws. The list goes to
     * `ListTransforms.applyAll` with the processor's transform bound to `key`.
     */
    override fun combine(key: Any?, items: Any?): Any? {
        val source = items as Collection<*>
        val processor = target as ListProcessor
        val list = source as List<*>
        val transform = processor.transform
        return ListTransforms.applyAll(list, BoundTransform(transform, key))
    }

    /**
     * Output consumer for a ReorderingBufferQueue; each sample with its time goes to the
     * FragmentedMp4Extractor lambda held in `target`.
     */
    override fun consume(timeUs: Long, sample: ParsableByteArray) {
        runLibraryLambda(
            FragmentedMp4Extractor::class.java, "lambda\$new\$2",
            arrayOf(Long::class.javaPrimitiveType!!, ParsableByteArray::class.java), target as FragmentedMp4Extractor, timeUs, sample,
        )
    }

    // ImageLoader.Builder.eventListener's factory: every request gets the one listener.
    override fun create(request: ImageRequest): coil3.EventListener =
        target as coil3.EventListener

    /**
     * Track-selection factory whose result comes from RandomTrackSelection.Factory's lambda, with
     * `target` as that factory.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection =
        runLibraryLambda(
            RandomTrackSelection.Factory::class.java, "lambda\$createTrackSelections\$0",
            arrayOf(ExoTrackSelection.Definition::class.java), target as RandomTrackSelection.Factory, definition,
        ) as ExoTrackSelection

    /**
     * ListenerSet iteration-finished event that forwards each Player.Listener and its FlagSet to
     * the SimpleBasePlayer lambda held in `target`.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        runLibraryLambda(
            SimpleBasePlayer::class.java, "lambda\$new\$0",
            arrayOf(Player.Listener::class.java, FlagSet::class.java), target as SimpleBasePlayer, listener as Player.Listener, flags,
        )
    }

    /**
     * Kind 8 applies a new balance only on RESULT_OK, and only when the extra is present and
     * non-negative. For example, 120 calls `onBalanceChanged(120)` and 0 is also applied, but
     * missing data or a missing extra yields -1 and is skipped. Other kinds apply a profile edit
     * on RESULT_OK with data: missing strings become "", a missing gender becomes 0, and the
     * avatar stays nullable.
     */
    override fun onActivityResult(result: Any) {
        when (kind) {
            8 -> {
                val activity = target as TaskMallActivity
                val ar = result as ActivityResult
                if (ar.resultCode == Activity.RESULT_OK) {
                    val newBalance = ar.data?.getIntExtra("extra_new_balance", -1) ?: -1
                    if (newBalance >= 0) {
                        activity.presenter.onBalanceChanged(newBalance)
                    }
                }
            }
            else -> {
                val activity = target as UserDetailActivity
                val ar = result as ActivityResult
                val data = if (ar.resultCode == Activity.RESULT_OK) ar.data else null
                if (data != null) {
                    activity.presenter.applyProfileEdit(
                        nickname = data.getStringExtra("nickname").orEmpty(),
                        genderCode = data.getIntExtra("gender", 0),
                        region = data.getStringExtra("region").orEmpty(),
                        bio = data.getStringExtra("bio").orEmpty(),
                        avatarUrl = data.getStringExtra("avatar"),
                    )
                }
            }
        }
    }

    /**
     * The insets are returned unchanged rather than consumed, so views further down still receive
     * them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            // Kind 1 reports the top of system bars and display cutout combined, so a cutout
            // deeper than the status bar sets the value.
            1 -> {
                val listener = target as TopInsetCallback
                val windowInsets = insets
                val bars = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout(),
                )
                listener.invoke(bars.top)
            }
            12 -> {
                val layout = target as HeaderLayout
                val windowInsets = insets
                val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // A zero top inset is ignored, so the layout keeps its last positive value; an
                // unchanged value skips the relayout.
                if (inset.top > 0 && inset.top != layout.topInset) {
                    layout.topInset = inset.top
                    layout.updateLayout()
                }
            }
            14 -> {
                val sheet = target as UserDetailPlaceholderView
                val windowInsets = insets
                val top = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                // Unlike kind 12, a change to zero is applied here too; the view then relays out,
                // refreshes content and redraws.
                if (top != sheet.topInset) {
                    sheet.topInset = top
                    sheet.updateLayout()
                    sheet.updateContent()
                    sheet.invalidate()
                }
            }
            25 -> {
                val sheet = target as SheetDialogHelper
                val windowInsets = insets
                val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val bar = sheet.sheet
                    ?: throw UninitializedPropertyAccessException("lateinit property sheet has not been initialized")
                // Only the bottom padding is replaced, set to the system-bar bottom inset, so
                // repeated dispatches do not stack padding. A null `sheet` throws before any
                // padding changes.
                bar.setPadding(
                    bar.getPaddingLeft(),
                    bar.getPaddingTop(),
                    bar.getPaddingRight(),
                    bars.bottom,
                )
            }
            else -> {
                val viewCompat = target as InsetsHandler
                viewCompat.applyInsets(insets)
            }
        }
        return insets
    }

    /**
     * Commit-content listener built from InputConnectionCompat's perform-receive-content lambda,
     * with the target View passed as its first argument and a null receiver.
     */
    override fun onCommitContent(
        inputContentInfoCompat: InputContentInfoCompat,
        i: Int,
        bundle: Bundle?,
    ): Boolean = runLibraryLambda(
        InputConnectionCompat::class.java, "lambda\$createOnCommitContentListenerUsingPerformReceiveContent\$0",
        arrayOf(View::class.java, InputContentInfoCompat::class.java, Int::class.javaPrimitiveType!!, Bundle::class.java),
        null, target as View, inputContentInfoCompat, i, bundle,
    ) as Boolean

    /**
     * Kind 3 refreshes the fade on every scroll callback. Other kinds clear focus and hide the
     * keyboard only when the vertical position actually changed, so horizontal-only scrolls leave
     * focus alone.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            3 -> {
                val behavior = target as ScrollWatcher
                behavior.updateScrollFade()
            }
            else -> {
                val activity = target as SearchActivity
                if (scrollY != oldScrollY) {
                    val binding = activity.binding as ActivitySearchBinding
                    binding.topBar.clearFocusAndHideKeyboard()
                }
            }
        }
    }

    /**
     * The end icon's accessibility is changed only when a non-editable auto-complete input is
     * attached. Turning touch exploration on sets it to 2 (not important) and turning it off sets
     * it to 1 (important).
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val adapter = target as DropdownIconDelegate
        val input = adapter.autoCompleteTextView
        if (input != null && !TextInputHelpers.isEditable(input)) {
            ViewCompat.setImportantForAccessibility(
                adapter.endIconView,
                if (enabled) 2 else 1,
            )
        }
    }

    /**
     * URI resolver returning the byte array held in `target`, via ByteArrayDataSource's lambda.
     */
    override fun resolve(uri: Uri): ByteArray =
        runLibraryLambda(ByteArrayDataSource::class.java, "lambda\$new\$0", arrayOf(ByteArray::class.java, Uri::class.java), null, target as ByteArray, uri) as ByteArray

    /**
     * The splash screen stays up until `appReadyPendingFired` becomes true on MainActivity.
     */
    override fun shouldKeepOnScreen(): Boolean {
        val activity = target as MainActivity
        return !activity.appReadyPendingFired
    }

    // BinarySearchSeeker's SeekTimestampConverter is protected, so this class cannot be one.
    fun timeUsToTargetTime(timeUs: Long): Long =
        (target as FlacStreamMetadata).getSampleNumber(timeUs)

    // DefaultTrackSelector's image-track factory; its TrackInfo.Factory is protected, so this class
    // cannot be one and the library's own lambda is run.
    fun create(rendererIndex: Int, group: TrackGroup, formatSupports: IntArray): List<Nothing> =
        runLibraryLambda(
            DefaultTrackSelector::class.java, "lambda\$selectImageTrack\$5",
            arrayOf(DefaultTrackSelector.Parameters::class.java, Int::class.javaPrimitiveType!!, TrackGroup::class.java, IntArray::class.java), null,
            target as DefaultTrackSelector.Parameters,
            rendererIndex,
            group,
            formatSupports,
        ) as List<Nothing>

    // okhttp's EventListener.asFactory: every call gets the one listener.
    override fun create(call: Call): EventListener = target as EventListener
}
