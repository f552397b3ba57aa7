/*
 * Collects stand-alone helpers that share no state apart from the cached feature flags used by
 * isWatchLikeDevice. The largest part reads HLS text: parseHlsPlaylist builds either a master or a
 * media playlist, and uses parseAttributeList with flushAttribute for tag attributes and
 * parseDurationValue, parseByteRange and toSegmentRange for numbers, logging bad lines through
 * ProbeLog and throwing DecryptException when the result is unusable. Other helpers tint and lay
 * out Material text-field icons and card badges, build YUV-to-RGB matrices and blur a pixel row,
 * and walk Kotlin reflection types. The rest map invite and ranking DTOs to models, create a
 * preferences DataStore that resets to empty preferences on corruption, and format log lines with
 * the thread id.
 */
package app.datastore

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations as AnnotationSet
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import app.home3.VideoMapper
import app.media.helpers.AppUtils as HelperAppUtils
import app.network.client.checkArgumentLong
import app.platform.SdkVersionHolder
import app.player3.ProbeLog
import app.session2.OriginHolder
import app.suppress.SuppressedMethods
import app.ui.card.TagBadgeView
import app.util.keyed.VideoCacheUtils
import com.google.android.gms.common.util.PlatformVersion
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import collections.MutableStringList
import com.att.player.ATTErrorCode
import com.pelrarix.bwandroidvideo.core.model.CardTag
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.core.model.invite.InviteConfig
import com.pelrarix.bwandroidvideo.core.model.invite.InviteRecordItem
import com.pelrarix.bwandroidvideo.core.model.invite.InviteRecordPage
import com.pelrarix.bwandroidvideo.core.model.invite.InviteRecordStatus
import com.pelrarix.bwandroidvideo.core.model.invite.InviteRewardType
import com.pelrarix.bwandroidvideo.core.model.invite.InviteTier
import com.pelrarix.bwandroidvideo.data.dto.home.RankingVideoDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteConfigDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteRecordPageDto
import com.google.android.gms.cast.framework.media.internal.ResourceProvider
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.ListeningExecutorService
import com.google.common.util.concurrent.MoreExecutors
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import java.io.File
import java.io.FileInputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import kotlin.math.roundToInt
import kotlin.properties.ReadOnlyProperty
import media.hls.ByteRange
import media.hls.DecryptException
import media.hls.InitSection
import media.hls.MasterPlaylist
import media.hls.MediaPlaylist
import media.hls.MediaSegment
import media.hls.RangeSpec
import media.hls.SegmentKey
import media.hls.StreamVariant
import okhttp3.HttpUrl
import shared.Booleans
import state.SharedState

object AppUtils {
    /**
     * Cached result of the watch hardware feature query, filled on the first isWatchLikeDevice
     * call and reused afterwards while the object lives.
     */
    @JvmField
    var watchFeatureCached: Boolean? = null

    /**
     * Cached result of the cn.google feature query; once set, later calls never ask the package
     * manager again, so it stays fixed for the process.
     */
    @JvmField
    var cnFeatureCached: Boolean? = null

    @JvmField
    var secondaryFeatureCached: Boolean? = null

    @JvmField
    var tertiaryFeatureCached: Boolean? = null

    @JvmField
    var sharedState: SharedState? = null

    /**
     * Prefers the first upper bound whose classifier is a ClassDescriptor of a kind other than
     * interface or annotation class, so a class bound wins over interface bounds listed before it.
     * Type-parameter and other non-class classifiers never match here.
     */
    fun pickUpperBound(typeParameter: TypeParameterDescriptor): KotlinType {
        val upperBounds = typeParameter.upperBounds
        upperBounds.isEmpty()
        // First bound whose classifier is a class other than kind 2 or 5
        val classBound = typeParameter.upperBounds.firstOrNull { next ->
            val descriptor = next.constructor.declarationDescriptor
            val asClassDescriptor = descriptor as? ClassDescriptor
            asClassDescriptor != null && asClassDescriptor.kind != ClassKind.INTERFACE &&
                    asClassDescriptor.kind != ClassKind.ANNOTATION_CLASS
        }
        // When no bound qualifies, the first declared bound is used; first() throws
        // NoSuchElementException if the parameter has no upper bounds.
        return classBound ?: typeParameter.upperBounds.first()
    }

    fun withTransportPrefix(suffix: String): String = "TransportRuntime.$suffix"

    /**
     * True when some upper bound refers back to the parameter's own constructor, as in T :
     * Comparable<T>, and, if typeConstructor is given, that bound's constructor equals it. For T :
     * Comparable<T> with Comparable's constructor passed this gives true; with null passed, any
     * self-referencing bound is enough.
     */
    fun isTypeParamBoundTo(
        typeParameter: TypeParameterDescriptor,
        typeConstructor: TypeConstructor?,
        set: Set<TypeParameterDescriptor>?,
    ): Boolean =
        typeParameter.upperBounds.any { upperBound ->
            dependsOnTypeConstructor(upperBound, typeParameter.defaultType.constructor, set) &&
                    (typeConstructor == null || upperBound.constructor == typeConstructor)
        }

    /**
     * Folds the high 32 bits into the low 32 and truncates. Example: 0x1_0000_0001 xor 0x1 gives
     * 0x1_0000_0000, whose low 32 bits are 0, so the result is 0.
     */
    fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()

    /**
     * Sniffs the file content rather than the extension: it returns false for directories, missing
     * files, unreadable files and empty files, and true only when the text begins with the #EXTM3U
     * header.
     */
    fun isM3u8File(file: File): Boolean {
        if (!file.isFile()) {
            return false
        } else {
            val head = runCatching {
                FileInputStream(file).use { input ->
                    val buffer = ByteArray(1024)
                    // A single read of at most 1024 bytes is enough for the header check; a read
                    // of 0 or end of stream gives an empty array, which then fails startsWith.
                    val read = input.read(buffer)
                    if (read <= 0) ByteArray(0) else buffer.copyOf(read)
                }
            }.getOrNull() ?: return false
            // A UTF-8 byte order mark and leading whitespace are dropped, so a file starting with
            // the mark, then a blank line, then #EXTM3U still counts.
            val content = String(head, Charsets.UTF_8).removePrefix("\uFEFF").trimStart().toString()
            return content.startsWith("#EXTM3U")
        }
    }

    /**
     * Both feature lookups are made only when their cache field is still null, so the package
     * manager is asked at most once per field.
     */
    fun isWatchLikeDevice(context: Context): Boolean {
        val packageManager = context.packageManager
        if (watchFeatureCached == null) {
            watchFeatureCached = packageManager.hasSystemFeature("android.hardware.type.watch")
        }
        watchFeatureCached!!
        if (cnFeatureCached == null) {
            cnFeatureCached = context.packageManager.hasSystemFeature("cn.google")
        }
        // True only when the cn.google feature is present and PlatformVersion reports a platform
        // below O or the SDK level is 30 or higher.
        return cnFeatureCached!! &&
                (!PlatformVersion.isAtLeastO() || Build.VERSION.SDK_INT >= 30)
    }

    /**
     * Collections.singletonList gives a fixed one-element list; add or remove throws
     * UnsupportedOperationException, and a null element is allowed.
     */
    fun singletonListOf(value: Any?): List<Any?> =
        Collections.singletonList<Any?>(value)

    /**
     * A service that is already listening is returned unchanged. For a ScheduledExecutorService,
     * Guava's listeningDecorator overload returns a scheduled listening decorator, typed here as
     * ListeningExecutorService.
     */
    fun toListeningExecutor(service: ExecutorService): ListeningExecutorService = when (service) {
        is ListeningExecutorService -> service
        is ScheduledExecutorService -> MoreExecutors.listeningDecorator(service)
        else -> MoreExecutors.listeningDecorator(service)
    }

    fun makeNullableType(type: KotlinType): UnwrappedType =
        type.unwrap().makeNullableAsSpecified(true)

    // Column-major YUV to RGB matrix; colorRange 2 is full range
    fun yuvToRgbMatrix(colorRange: Int, colorSpace: Int, height: Int): FloatArray {
        // Picks the red and blue luma weights from the colorSpace code; an unlisted code falls
        // back on height, with 720 rows or more taking the first pair and smaller frames the
        // second.
        val pair = when (colorSpace) {
            1 -> Pair(0.2126, 0.0722)
            5, 6 -> Pair(0.299, 0.114)
            7 -> Pair(0.212, 0.087)
            9, 10 -> Pair(0.2627, 0.0593)
            else -> if (height >= 720) Pair(0.2126, 0.0722) else Pair(0.299, 0.114)
        }
        val kr = pair.first
        val kb = pair.second
        val rd = 1.0 - kr
        // The green weight is what is left after red and blue, since the three weights sum to 1.
        val kg = rd - kb
        val fullRange = colorRange == 2
        // In limited range the Y and chroma values are stretched by these fixed factors; in full
        // range (colorRange 2) they pass through at 1.
        val yScale = if (fullRange) 1.0 else 1.1643835616438356
        val chromaScale = if (fullRange) 1.0 else 1.1383928571428572
        val yCoefficient = yScale.toFloat()
        val bd = 1.0 - kb
        // Worked example for colorSpace 5 in full range: kr 0.299, kb 0.114, kg 0.587, giving
        // green from Cb of -0.3441, blue from Cb 1.772, red from Cr 1.402 and green from Cr
        // -0.7141.
        val greenFromCb = (kb * -2.0 * bd / kg * chromaScale).toFloat()
        val blueFromCb = (bd * 2.0 * chromaScale).toFloat()
        val redFromCr = (2.0 * rd * chromaScale).toFloat()
        val greenFromCr = (kr * -2.0 * rd / kg * chromaScale).toFloat()
        // Three columns of three: the Y column feeds R, G and B equally, the Cb column has no red
        // term and the Cr column has no blue term.
        return floatArrayOf(
            yCoefficient, yCoefficient, yCoefficient,
            0.0f, greenFromCb, blueFromCb,
            redFromCr, greenFromCr, 0.0f,
        )
    }

    /**
     * Maps variance to an integer code: in is 2, out is 3, invariant is 4, and null or any other
     * value is 1.
     */
    fun toProtoIndex(variance: Variance?): Int = when (variance) {
        Variance.IN_VARIANCE -> 2
        Variance.OUT_VARIANCE -> 3
        Variance.INVARIANT -> 4
        else -> 1
    }

    /**
     * Returns three offsets: the first is 0 for mode 2 and a small positive value otherwise, and
     * the other two are equal and the same in both modes.
     */
    fun getChromaTint(mode: Int): FloatArray {
        val fullRange = mode == 2
        val chromaR = if (fullRange) 0.0f else 0.0627451f
        return floatArrayOf(chromaR, 0.5019608f, 0.5019608f)
    }

    /**
     * Rebuilds the badge overlay: old TagBadgeView children are removed first, so calling it again
     * with the same tags does not stack duplicates. Other children of the container are kept.
     */
    fun renderCardTags(tags: List<CardTag>, container: FrameLayout) {
        // Walks from the last child down so that removing a view does not shift the indices still
        // to be visited.
        for (i in container.childCount - 1 downTo 0) {
            if (container.getChildAt(i) is TagBadgeView) {
                container.removeViewAt(i)
            }
        }
        if (!tags.isEmpty()) {
            val density = container.resources.displayMetrics.density
            for (tag in tags) {
                // A tag with empty text gets no badge and takes up no margin slot.
                if (tag.text.length == 0) continue
                val badge = TagBadgeView(container.context)
                badge.setTag(tag)
                val text = tag.text
                val sub = tag.subText
                val integer = HelperAppUtils.parseColorHex(tag.textColor)
                // When the hex color cannot be parsed the paint gets -1; the subtext uses the same
                // color at 0.92 alpha through applyAlpha.
                val parsedColor: Int = integer ?: -1
                badge.titlePaint.setColor(parsedColor)
                badge.subtextPaint.setColor(
                    VideoCacheUtils.applyAlpha(
                        0.92f,
                        parsedColor,
                    ),
                )
                val description = if (sub.length == 0) {
                    text
                } else {
                    "$text $sub"
                }
                badge.setContentDescription(description)
                // The badge's retry counter is reset before the layout and redraw requests.
                badge.measureRetries = 0
                badge.requestLayout()
                badge.invalidate()
                // The inset is in dp and is rounded to pixels; for example 8 dp at density 2.75
                // becomes 22 px, applied as the top margin and as the start or end margin.
                val px = (tag.inset * density).roundToInt()
                val params = FrameLayout.LayoutParams(-2, -2)
                // isTopLeft chooses the start or end gravity value, combined with a top flag, and
                // the same flag decides whether the inset goes on the start or end margin.
                val gravity = if (tag.isTopLeft) 8388611 else 8388613
                params.gravity = 0 or gravity or 48
                params.topMargin = px
                if (tag.isTopLeft) params.marginStart = px else params.marginEnd = px
                container.addView(badge, params)
            }
        }
    }

    /**
     * Any #EXT-X-STREAM-INF line anywhere makes the whole text a master playlist; otherwise it is
     * read as a media playlist. Bad numbers, ranges and URIs are logged and skipped, while a
     * missing AES-128 key URI, a malformed IV, an unsupported METHOD, no variants or no segments
     * throw DecryptException.
     */
    fun parseHlsPlaylist(baseUrl: HttpUrl, text: String): Booleans {
        val lines = text.removePrefix("\uFEFF").lines().map { line -> line.trim() }
        if (lines.any { it.startsWith("#EXT-X-STREAM-INF:") }) {
            val variants = ArrayList<StreamVariant>()
            var pending: HashMap<String, String>? = null
            for ((index0, line) in lines.withIndex()) {
                val lineNo = index0 + 1
                if (line.isEmpty()) continue
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    // Attributes wait for the next URI line; a second STREAM-INF before any URI
                    // replaces the first one's attributes.
                    pending = parseAttributeList(line.substring("#EXT-X-STREAM-INF:".length))
                } else if (!line.startsWith("#") && pending != null) {
                    // Relative variant URIs are resolved against baseUrl; a URI line with no
                    // pending STREAM-INF is ignored.
                    val absolute = baseUrl.resolve(line)
                    if (absolute == null) {
                        ProbeLog.log(5, "playlist_variant_uri_invalid", "line" to lineNo)
                    } else {
                        variants.add(
                            StreamVariant(
                                pending["BANDWIDTH"]?.toLongOrNull() ?: 0L,
                                absolute.toString(),
                                pending["CODECS"],
                                pending["RESOLUTION"],
                            ),
                        )
                    }
                    // Pending attributes are cleared even when the URI fails to resolve, so a
                    // later URI line cannot inherit them.
                    pending = null
                }
            }
            // A master playlist whose variant URIs all failed, or that had none, throws rather
            // than returning an empty list.
            if (variants.isEmpty()) {
                throw DecryptException(ATTErrorCode.PLAYLIST, "主列表没有可用的变体")
            }
            return MasterPlaylist(variants)
        }
        // Next expected offset per segment URI for byte ranges without an explicit offset
        val byteRanges = HashMap<String, Long>()
        val segments = ArrayList<MediaSegment>()
        // Caps the starting sequence so that adding one per URI line cannot overflow: segmentIndex
        // never exceeds the count of non-empty lines.
        val maxMediaSequence = Long.MAX_VALUE - lines.count { it.isNotEmpty() }
        var targetDuration = 0.0
        var mediaSequence = 0L
        var endList = false
        var nextDiscontinuity = false
        var pendingExtinfSeconds: Double? = null
        var pendingByteRange: RangeSpec? = null
        var currentKey: SegmentKey? = null
        var currentInit: InitSection? = null
        var sawExtinf = false
        var segmentIndex = 0L
        var lineNo = 0
        for (line in lines) {
            lineNo++
            when {
                line.isEmpty() -> Unit
                line.startsWith("#EXTINF:") -> {
                    // Only the part before the first comma is the duration; the title after it is
                    // ignored. An unparsable value is logged and leaves the pending duration null.
                    pendingExtinfSeconds = parseDurationValue(line.substring("#EXTINF:".length).substringBefore(','))
                    if (pendingExtinfSeconds == null) {
                        ProbeLog.log(5, "playlist_duration_invalid", "line" to lineNo)
                    }
                    // Any EXTINF tag counts toward the media-playlist check at the end, even one
                    // with a bad duration.
                    sawExtinf = true
                }
                line.startsWith("#EXT-X-TARGETDURATION:") -> parseDurationValue(line.substring("#EXT-X-TARGETDURATION:".length)).let { duration ->
                    if (duration != null && duration > 0.0) {
                        targetDuration = duration
                    } else {
                        ProbeLog.log(5, "playlist_target_duration_invalid", "line" to lineNo)
                    }
                }
                line.startsWith("#EXT-X-MEDIA-SEQUENCE:") -> {
                    val parsed = line.substring("#EXT-X-MEDIA-SEQUENCE:".length).trim().toLongOrNull()
                    // Negative values, values past the cap and non-numbers are logged and keep the
                    // previous sequence, 0 if none was set.
                    if (parsed == null || parsed < 0L || parsed > maxMediaSequence) {
                        ProbeLog.log(5, "playlist_media_sequence_invalid", "line" to lineNo)
                    } else {
                        mediaSequence = parsed
                    }
                }
                line == "#EXT-X-ENDLIST" -> endList = true
                line == "#EXT-X-DISCONTINUITY" -> nextDiscontinuity = true
                line.startsWith("#EXT-X-KEY:") -> {
                    val attrs = parseAttributeList(line.substring("#EXT-X-KEY:".length))
                    // A missing METHOD is treated as NONE, which drops the current key so later
                    // segments are unencrypted; the method name is compared case-insensitively.
                    when (val method = attrs["METHOD"]?.uppercase(Locale.ROOT) ?: "NONE") {
                        "NONE" -> currentKey = null
                        "AES-128" -> {
                            val keyUri = attrs["URI"]?.let { baseUrl.resolve(it) }?.toString()
                                ?: throw DecryptException(ATTErrorCode.PLAYLIST, "AES-128 缺少 key URI(第 $lineNo 行)")
                            val ivRaw = attrs["IV"]
                            currentKey = SegmentKey(
                                keyUri,
                                ivRaw?.let { iv ->
                                    val hex = if (iv.startsWith("0x") || iv.startsWith("0X")) iv.substring(2) else iv
                                    // The IV must be 1 to 32 hex digits after an optional 0x or 0X
                                    // prefix; anything else throws.
                                    if (hex.length !in 1..32 || hex.any { c -> !((c in '0'..'9') || (c in 'a'..'f') || (c in 'A'..'F')) }) {
                                        throw DecryptException(ATTErrorCode.PLAYLIST, "AES-128 IV 格式错误(第 $lineNo 行)")
                                    }
                                    // Shorter IVs are left-padded to 32 lowercase hex digits; for
                                    // example 0x1A becomes thirty zeros followed by 1a.
                                    hex.lowercase(Locale.ROOT).padStart(32, '0')
                                },
                            )
                        }
                        else -> throw DecryptException(
                            ATTErrorCode.UNSUPPORTED_FORMAT,
                            "加密方式 $method 不支持(第 $lineNo 行)",
                        )
                    }
                }
                // The init section applies to all later segments until another valid MAP replaces
                // it. Its BYTERANGE without an offset starts at 0, not at a continuation offset.
                line.startsWith("#EXT-X-MAP:") -> {
                    val attrs = parseAttributeList(line.substring("#EXT-X-MAP:".length))
                    val uri = attrs["URI"]?.let { baseUrl.resolve(it) }?.toString()
                    val init = if (uri == null) {
                        ProbeLog.log(5, "playlist_map_uri_invalid", "line" to lineNo)
                        null
                    } else {
                        InitSection(
                            uri,
                            attrs["BYTERANGE"]
                                ?.let { parseByteRange(lineNo, it) }
                                ?.let { range -> toSegmentRange(range, 0L, lineNo) },
                        )
                    }
                    // A MAP with no usable URI is logged and the previous init section stays in
                    // force.
                    if (init != null) {
                        currentInit = init
                    }
                }
                // Applies only to the next URI line; an invalid value gives null, so that segment
                // has no range.
                line.startsWith("#EXT-X-BYTERANGE:") -> pendingByteRange =
                    parseByteRange(lineNo, line.substring("#EXT-X-BYTERANGE:".length))
                !line.startsWith("#") -> {
                    // The sequence number is taken and the index advanced before the URI is
                    // checked, so a dropped or duplicate segment still uses up a number.
                    val sequence = mediaSequence + segmentIndex
                    segmentIndex++
                    val absolute = baseUrl.resolve(line)
                    if (absolute == null) {
                        ProbeLog.log(5, "playlist_segment_uri_invalid", "line" to lineNo)
                    } else {
                        val segmentUri = absolute.toString()
                        // Without an explicit offset a range continues where the last range of the
                        // same URI ended. Example: BYTERANGE 100@0 then 50 on a.ts gives offsets 0
                        // and 100, and the map then holds 150.
                        val byteRange = pendingByteRange?.let { range ->
                            toSegmentRange(range, byteRanges[segmentUri] ?: 0L, lineNo)
                        }
                        if (byteRange != null) {
                            byteRanges[segmentUri] = byteRange.offset + byteRange.length
                        }
                        val last = segments.lastOrNull()
                        // A URI line equal to the previous segment, with the same byte range, is
                        // logged and not added again.
                        if (last != null && last.uri == segmentUri && last.byteRange == byteRange) {
                            ProbeLog.log(5, "playlist_segment_duplicate", "line" to lineNo)
                        } else {
                            // A missing or non-positive EXTINF falls back to the target duration
                            // seen so far, which is still 0 if TARGETDURATION appears later in the
                            // text.
                            segments.add(
                                MediaSegment(
                                    sequence,
                                    segmentUri,
                                    pendingExtinfSeconds
                                        ?.takeIf { it > 0.0 }
                                        ?: targetDuration,
                                    byteRange,
                                    currentKey,
                                    currentInit,
                                    nextDiscontinuity,
                                ),
                            )
                            // The discontinuity flag is cleared only once a segment is actually
                            // added, so it carries over to the next segment when this one is
                            // dropped.
                            nextDiscontinuity = false
                        }
                    }
                    // Pending duration and byte range belong to one URI line and are reset
                    // whatever happened to it.
                    pendingByteRange = null
                    pendingExtinfSeconds = null
                }
            }
        }
        // Text with neither an EXTINF nor a positive TARGETDURATION is rejected as not being a
        // media playlist before the segment count is checked.
        if (!sawExtinf && targetDuration <= 0.0) {
            throw DecryptException(ATTErrorCode.PLAYLIST, "不是 m3u8 媒体列表(缺少 EXTINF / TARGETDURATION)")
        }
        if (segments.isEmpty()) throw DecryptException(ATTErrorCode.PLAYLIST, "媒体列表没有分片")
        return MediaPlaylist(
            targetDuration,
            mediaSequence,
            segments,
            endList,
        )
    }

    /**
     * Parses KEY=VALUE pairs separated by commas, where double quotes protect commas and are
     * themselves removed. Example: A=1,B="x,y" gives A to 1 and B to x,y. Keys are trimmed and
     * upper-cased, values trimmed, and a repeated key keeps its last value.
     */
    fun parseAttributeList(text: String): HashMap<String, String> {
        val out = HashMap<String, String>()
        val key = StringBuilder()
        val value = StringBuilder()
        var collectingKey = true
        var quoted = false
        for (ch in text) {
            // While reading a key, a comma throws away the partial key, so a name without = yields
            // no entry; an = inside a value is kept as text.
            if (collectingKey) {
                when (ch) {
                    '=' -> collectingKey = false
                    ',' -> key.setLength(0)
                    else -> key.append(ch)
                }
                continue
            }
            when {
                // Each quote toggles the quoted state; an unbalanced quote makes the rest of the
                // text one value.
                ch == '"' -> quoted = !quoted
                ch == ',' && !quoted -> {
                    flushAttribute(key, out, value) {
                        collectingKey = true
                    }
                }
                else -> value.append(ch)
            }
        }
        // Text ending inside a value still stores that pair; text ending inside a key drops the
        // partial key.
        if (!collectingKey) flushAttribute(key, out, value) { collectingKey = true }
        return out
    }

    /**
     * Stores one pair when the trimmed key is non-empty, then empties both builders and calls
     * onFlushed so the caller returns to key mode.
     */
    fun flushAttribute(
        key: StringBuilder,
        out: HashMap<String, String>,
        value: StringBuilder,
        onFlushed: () -> Unit,
    ) {
        val name = key.toString().trim()
        if (name.isNotEmpty()) {
            out.put(name.uppercase(Locale.ROOT), value.toString().trim())
        }
        key.setLength(0)
        value.setLength(0)
        onFlushed()
    }

    /**
     * Accepts any finite number up to 1,000,000, including 0 and negatives; callers apply their
     * own positive checks.
     */
    fun parseDurationValue(text: String): Double? =
        text.trim().toDoubleOrNull()
            ?.takeIf { it.isFinite() && it <= 1_000_000.0 }

    /**
     * Parses length or length@offset. Examples: 100@0 gives length 100 and offset 0, 100 gives
     * length 100 and no offset, while 0@5, 1@2@3 and 10@-1 are logged and return null.
     */
    internal fun parseByteRange(lineNo: Int, value: String): RangeSpec? {
        val parts = value.split('@')
        val length = parts[0].trim().toLongOrNull()
        val offset = if (parts.size > 1) parts[1].trim().toLongOrNull() else null
        if (length == null || length <= 0L || parts.size > 2 || (parts.size == 2 && (offset == null || offset < 0L))) {
            ProbeLog.log(5, "playlist_byterange_invalid", "line" to lineNo)
            return null
        }
        return RangeSpec(length, offset)
    }

    /**
     * A missing offset takes the continuation value. addExact only checks that offset plus length
     * fits in a Long; for offset Long.MAX_VALUE - 10 and length 20 it throws, and the range is
     * logged and becomes null.
     */
    internal fun toSegmentRange(range: RangeSpec, continuationOffset: Long, lineNo: Int): ByteRange? {
        val offset = range.offset ?: continuationOffset
        return try {
            Math.addExact(offset, range.length)
            ByteRange(offset, range.length)
        } catch (e: ArithmeticException) {
            ProbeLog.log(5, "playlist_byterange_overflow", "line" to lineNo)
            null
        }
    }

    /**
     * When the stored file cannot be read, the handler constructs a CorruptionLogger for this
     * store name and returns empty preferences, which ReplaceFileCorruptionHandler writes in place
     * of the bad data.
     */
    fun createPreferencesCorruptionHandler(
        name: String,
    ): ReplaceFileCorruptionHandler<Preferences> {
        return ReplaceFileCorruptionHandler { exception ->
            CorruptionLogger(name, exception)
            emptyPreferences()
        }
    }

    /**
     * Only stateful color lists are handled; the list is resolved once against the layout's state
     * followed by the icon's state and applied as a single fixed color.
     */
    fun updateEndIconTint(layout: TextInputLayout, iconView: CheckableImageButton, colorStateList: ColorStateList?) {
        val drawable = iconView.drawable
        if (iconView.drawable != null && colorStateList != null && colorStateList.isStateful()) {
            val layoutState = layout.drawableState
            val iconState = iconView.drawableState
            // The merged array holds the layout states first and the icon states after them, so
            // the color matches either source.
            val mergedState = layoutState.copyOf(layoutState.size + iconState.size)
            System.arraycopy(iconState, 0, mergedState, layoutState.size, iconState.size)
            val color =
                colorStateList.getColorForState(mergedState, colorStateList.defaultColor)
            // Wrapping and mutating gives the icon its own drawable state, so the tint does not
            // spread to other users of the same drawable.
            val tinted = DrawableCompat.wrap(drawable).mutate()
            DrawableCompat.setTintList(
                tinted,
                ColorStateList.valueOf(color),
            )
            iconView.setImageDrawable(tinted)
        }
    }

    /**
     * When neither the type nor the new set has annotations the type is returned as is; otherwise
     * its attributes are rebuilt with the given annotations.
     */
    fun withAnnotations(type: KotlinType, annotations: AnnotationSet): KotlinType =
        if (type.annotations.isEmpty() && annotations.isEmpty()) {
            type
        } else {
            type.unwrap().replaceAttributes(TypeAttributesKt.replaceAnnotations(type.attributes, annotations))
        }

    /**
     * Replaces every type argument with a star projection of its parameter, for both bounds of a
     * flexible type. Example: List<String> becomes List<*>. Types without parameters or without a
     * declaration descriptor are kept.
     */
    fun expandTypeArguments(type: KotlinType): UnwrappedType {
        val wrapped = type.unwrap()
        val expanded: UnwrappedType = when (wrapped) {
            is FlexibleType -> {
                var lower = wrapped.lowerBound
                if (!lower.constructor.parameters.isEmpty() && lower.constructor.declarationDescriptor != null) {
                    lower = TypeSubstitutionKt.replace(lower, lower.constructor.parameters.map { StarProjectionImpl(it) }, lower.attributes)
                }
                var upper = wrapped.upperBound
                if (!upper.constructor.parameters.isEmpty() && upper.constructor.declarationDescriptor != null) {
                    upper = TypeSubstitutionKt.replace(upper, upper.constructor.parameters.map { StarProjectionImpl(it) }, upper.attributes)
                }
                KotlinTypeFactory.flexibleType(lower, upper)
            }
            is SimpleType -> {
                var result: SimpleType = wrapped
                if (!result.constructor.parameters.isEmpty() && result.constructor.declarationDescriptor != null) {
                    result = TypeSubstitutionKt.replace(wrapped, result.constructor.parameters.map { StarProjectionImpl(it) }, wrapped.attributes)
                }
                result
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Any enhancement attached to the original type is copied onto the rewritten one.
        return TypeWithEnhancementKt.inheritEnhancement(expanded, wrapped)
    }

    /**
     * Returns a delegate for Context properties; the same storageName names the file and labels
     * the corruption handler.
     */
    fun createPreferencesDataStore(storageName: String): ReadOnlyProperty<Context, DataStore<Preferences>> =
        preferencesDataStore(
            name = storageName,
            corruptionHandler = createPreferencesCorruptionHandler(storageName),
        )

    /**
     * The icon is clickable and pressable only when it already has a click listener,
     * long-clickable only when a listener is passed, and focusable if either holds. Accessibility
     * importance follows the same combined condition.
     */
    fun updateClickableState(iconView: CheckableImageButton, longClickListener: View.OnLongClickListener?) {
        val isClickable = ViewCompat.hasOnClickListeners(iconView)
        val isLongClickable = longClickListener != null
        iconView.setFocusable(isClickable || isLongClickable)
        iconView.setClickable(isClickable)
        iconView.setPressable(isClickable)
        iconView.setLongClickable(isLongClickable)
        ViewCompat.setImportantForAccessibility(
            iconView,
            if (isClickable || isLongClickable) 1 else 2,
        )
    }

    /**
     * Formatting runs only when arguments are given, so a message containing % with no arguments
     * is returned untouched. Example: x=%d with 5 gives x=5 threadId: followed by the id.
     * Locale.ENGLISH keeps the number format independent of the device locale.
     */
    fun logWithThreadId(message: String, vararg args: Any?): String {
        if (args.size > 0) {
            val formatted = String.format(Locale.ENGLISH, message, *args)
            val threadId = Thread.currentThread().id
            return formatted + " threadId: " + threadId
        }
        val threadId = Thread.currentThread().id
        return "$message threadId: $threadId"
    }

    /**
     * Sums the elevation of every View ancestor up the parent chain; non-View parents end the
     * walk. Nothing changes when the elevation overlay is off.
     */
    fun updateElevationOffset(view: View, holder: MaterialShapeDrawable) {
        if (holder.isElevationOverlayEnabled) {
            var offset = 0.0f
            var parent = view.parent
            while (parent is View) {
                offset += ViewCompat.getElevation(parent)
                parent = parent.parent
            }
            // The drawable updates its elevation only when the total has changed.
            holder.parentAbsoluteElevation = offset
        }
    }

    /**
     * Writes to Log.e only while Booleans.loggingEnabled is set; the text carries the thread id
     * and the throwable's stack trace is passed along.
     */
    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable?, vararg args: Any?) {
        if (Booleans.loggingEnabled) {
            Log.e(tag, logWithThreadId(message, *args), throwable)
        }
    }

    /**
     * A rewardType equal to points gives POINTS; any other value gives VIP. Tier rewards below
     * zero become 0, null texts become empty, and blank rule lines are dropped.
     */
    fun InviteConfigDto.toInviteConfig(): InviteConfig = InviteConfig(
        if (this.rewardType == "points") InviteRewardType.POINTS else InviteRewardType.VIP,
        this.vipLevelId,
        this.tiers.map { dto ->
            InviteTier(
                dto.inviteeCount,
                dto.rewardAmount.coerceAtLeast(0),
                dto.rewardLabel.orEmpty(),
            )
        },
        this.bannerTitle.orEmpty(),
        this.bannerSubtitle.orEmpty(),
        this.shareText.orEmpty(),
        this.rulesText.filterNot { it.isBlank() },
        this.bindWindowDays,
        this.inviteLinkBase.orEmpty(),
        this.downloadUrl.orEmpty(),
        this.enabled,
    )

    @JvmStatic
    fun logDebug(message: String, vararg args: Any?) {
        if (Booleans.loggingEnabled) {
            logWithThreadId(message, *args)
        }
    }

    /**
     * Statuses other than pending, valid and invalid map to UNKNOWN; the comparison is
     * case-sensitive. Null texts become empty strings.
     */
    fun InviteRecordPageDto.toInviteRecordPage(): InviteRecordPage = InviteRecordPage(
        this.list.map { dto ->
            InviteRecordItem(
                dto.userId,
                dto.nickname.orEmpty(),
                dto.avatarUrl.orEmpty(),
                dto.registeredAt,
                when (dto.status) {
                    "pending" -> InviteRecordStatus.PENDING
                    "valid" -> InviteRecordStatus.VALID
                    "invalid" -> InviteRecordStatus.INVALID
                    else -> InviteRecordStatus.UNKNOWN
                },
                dto.statusLabel.orEmpty(),
                dto.rewardLabel.orEmpty(),
            )
        },
        this.total,
        this.page,
        this.pageSize,
        this.hasMore,
    )

    /**
     * Nothing happens when both arguments are the same throwable. With a known SDK below 19 it
     * calls addSuppressedMethod by reflection and does nothing when that method is unavailable;
     * otherwise, including an unknown SDK, it calls addSuppressed directly.
     */
    fun addSuppressedCompat(e: Throwable, exception: Throwable) {
        if (e !== exception) {
            val sdkVersion = SdkVersionHolder.sdkVersion
            if (sdkVersion != null && sdkVersion < 19) {
                val method = SuppressedMethods.addSuppressedMethod
                if (method != null) {
                    method.invoke(e, exception)
                }
            } else {
                e.addSuppressed(exception)
            }
        }
    }

    /**
     * Calls the static findResourceByName through reflection, so the null receiver is valid; a
     * null result or any listed reflective failure leaves the id at 0.
     */
    fun findResourceIdByName(name: String): Int {
        var id = 0
        try {
            val resolved = ResourceProvider::class.java
                .getMethod("findResourceByName", String::class.java)
                .invoke(null, name) as Int?
            if (resolved != null) {
                id = resolved
            }
        } catch (e: ClassNotFoundException) {
            // lookup unavailable, fall back to 0
        } catch (e: NoSuchMethodException) {
            // lookup unavailable, fall back to 0
        } catch (e: IllegalAccessException) {
            // lookup unavailable, fall back to 0
        } catch (e: InvocationTargetException) {
            // lookup unavailable, fall back to 0
        }
        return id
    }

    /**
     * Clear mode sets a 32 dp start margin converted to pixels, otherwise 0. The cast throws
     * ClassCastException if the layout params are not margin params; assigning them back makes the
     * view request a new layout.
     */
    fun applyStartInset(editText: View, isClearMode: Boolean) {
        val inset = if (isClearMode) {
            (32 * editText.resources.displayMetrics.density).toInt()
        } else {
            0
        }
        val params = editText.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = inset
        editText.layoutParams = params
    }

    /**
     * Unlike updateEndIconTint, this also handles non-stateful and null lists, which are applied
     * directly (null clears the tint), and it sets the tint mode when one is given.
     */
    fun applyIconTint(
        layout: TextInputLayout,
        iconView: CheckableImageButton,
        colorStateList: ColorStateList?,
        porterDuffMode: PorterDuff.Mode?,
    ) {
        var drawable = iconView.drawable
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable).mutate()
            if (colorStateList != null && colorStateList.isStateful()) {
                val layoutState = layout.drawableState
                val iconState = iconView.drawableState
                val mergedState = layoutState.copyOf(layoutState.size + iconState.size)
                System.arraycopy(iconState, 0, mergedState, layoutState.size, iconState.size)
                val color =
                    colorStateList.getColorForState(mergedState, colorStateList.defaultColor)
                DrawableCompat.setTintList(
                    drawable,
                    ColorStateList.valueOf(color),
                )
            } else {
                // A stateless or null list needs no merged state, so it is passed straight to the
                // drawable.
                DrawableCompat.setTintList(drawable, colorStateList)
            }
            if (porterDuffMode != null) {
                DrawableCompat.setTintMode(
                    drawable,
                    porterDuffMode,
                )
            }
        }
        // The drawable is set back only when wrapping produced a new object, which avoids a
        // needless image reset.
        if (iconView.drawable !== drawable) {
            iconView.setImageDrawable(drawable)
        }
    }

    fun toInProjection(type: KotlinType): TypeProjectionImpl =
        TypeProjectionImpl(Variance.INVARIANT, type)

    @JvmStatic
    fun logVerbose(message: String, vararg args: Any?) {
        if (Booleans.loggingEnabled) {
            logWithThreadId(message, *args)
        }
    }

    // Sliding 61-pixel box blur over one row of ARGB pixels
    fun boxBlurArgb(radius: Int, source: IntArray, outputPixels: IntArray) {
        // Sums the 61-pixel window around index 0, with indexes below 0 and at or above radius
        // clamped to the edge pixels. radius must be at least 1, since coerceIn throws for an
        // empty range.
        var a = 0
        var r = 0
        var g = 0
        var b = 0
        for (offset in -30..30) {
            val color = source[offset.coerceIn(0, radius - 1)]
            // ushr keeps the alpha channel positive for pixels whose top bit is set.
            a += color ushr 24
            r += (color shr 16) and 255
            g += (color shr 8) and 255
            b += color and 255
        }
        var index = 0
        while (index < radius) {
            // Each channel is its rounded average: adding 30 before dividing by 61 rounds to
            // nearest. For 61 pixels of alpha 255, (15555 + 30) / 61 is 255.
            outputPixels[index] = (((a + 30) / 61) shl 24) or (((r + 30) / 61) shl 16) or (((g + 30) / 61) shl 8) or ((b + 30) / 61)
            // Slides the window one step: the pixel at index + 31 enters and the one at index - 30
            // leaves, both clamped, so the sums describe the window centred on index + 1.
            val index2 = index + 31
            val colorToAdd = source[if (index2 > radius - 1) radius - 1 else index2]
            val index3 = index - 30
            val colorToRemove = source[if (index3 < 0) 0 else index3]
            a += (colorToAdd ushr 24) - (colorToRemove ushr 24)
            r += ((colorToAdd shr 16) and 255) - ((colorToRemove shr 16) and 255)
            g += ((colorToAdd shr 8) and 255) - ((colorToRemove shr 8) and 255)
            b += (colorToAdd and 255) - (colorToRemove and 255)
            index++
        }
    }

    /**
     * The list is marked read-only in every case, and an empty list is swapped for the shared
     * EMPTY instance.
     */
    fun finishOrEmpty(list: MutableStringList): MutableStringList {
        list.checkIsMutable()
        list.isReadOnly = true
        return if (list.length <= 0) MutableStringList.EMPTY else list
    }

    /**
     * Sizes are summed as a Long so an Int overflow can be seen; checkArgumentLong receives the
     * total, a message and whether the total survived the Int conversion. Example: arrays of sizes
     * 2 and 3 give a 5-element array in argument order.
     */
    fun concatLongArrays(vararg arrays: LongArray): LongArray {
        var total = 0L
        for (arr in arrays) {
            total += arr.size.toLong()
        }
        val size = total.toInt()
        checkArgumentLong(
            total,
            "the total number of elements (%s) in the arrays must fit in an int",
            total == size.toLong(),
        )
        val result = LongArray(size)
        var offset = 0
        for (arr in arrays) {
            System.arraycopy(arr, 0, result, offset, arr.size)
            offset += arr.size
        }
        return result
    }

    /**
     * Searches the type and its arguments, depth first, for typeConstructor. Example: with T's
     * constructor, List<Map<K, T>> returns true through the nested argument.
     */
    fun dependsOnTypeConstructor(
        type: KotlinType,
        typeConstructor: TypeConstructor?,
        visitedTypeParameters: Set<TypeParameterDescriptor>?,
    ): Boolean {
        if (type.constructor == typeConstructor) {
            return true
        }
        val classifier = type.constructor.declarationDescriptor
        val typeParameters = (classifier as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
        for ((index, typeProjection) in type.arguments.withIndex()) {
            val parameter = typeParameters?.getOrNull(index)
            // Star projections and arguments whose declared parameter is in visitedTypeParameters
            // are not searched, which stops the walk from looping through recursive bounds.
            val matches = if ((parameter != null && visitedTypeParameters != null &&
                        visitedTypeParameters.contains(parameter)) ||
                typeProjection.isStarProjection()
            ) {
                false
            } else {
                dependsOnTypeConstructor(typeProjection.type, typeConstructor, visitedTypeParameters)
            }
            if (matches) {
                return true
            }
        }
        return false
    }

    /**
     * Codes 0 to 3, 5 and 6 map to their scale types; 4 and every other value give CENTER.
     */
    fun toScaleType(mode: Int): ImageView.ScaleType = when (mode) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }

    // The library's factory builds the operator invoke: leading IN type parameters become the
    // value parameters (T named instance, E receiver, others lower-cased) and the last one gives
    // the return type.
    fun createFunctionClassDescriptor(functionClass: FunctionClassDescriptor, isSuspend: Boolean): FunctionInvokeDescriptor =
        // Read through reflection: in Kotlin the name Factory resolves to the nested class, not to
        // the static field that holds its instance.
        (FunctionInvokeDescriptor::class.java.getField("Factory").get(null) as FunctionInvokeDescriptor.Factory)
            .create(functionClass, isSuspend)

    /**
     * Style 1 gives a cut corner; 0 and every other value give a rounded corner.
     */
    fun createStyleDelegate(style: Int): CornerTreatment =
        if (style != 0) {
            if (style != 1) {
                RoundedCornerTreatment()
            } else {
                CutCornerTreatment()
            }
        } else {
            RoundedCornerTreatment()
        }

    fun createDefaultBuffer(): MutableStringList = MutableStringList(10)

    fun createProjection(type: KotlinType, projectionKind: Variance, typeParameter: TypeParameterDescriptor?): TypeProjectionImpl {
        // A projection kind equal to the parameter's declared variance is redundant and becomes
        // INVARIANT. A null parameter matches no kind.
        val variance = if (typeParameter?.variance == projectionKind) Variance.INVARIANT else projectionKind
        return TypeProjectionImpl(variance, type)
    }

    /**
     * Decodes percent escapes and turns + into a space; UTF-8 is always available, and the checked
     * exception is rethrown unchecked.
     */
    fun urlDecodeUtf8(text: String): String = try {
        java.net.URLDecoder.decode(text, "utf-8")
    } catch (it: UnsupportedEncodingException) {
        throw RuntimeException("Error decoding url", it)
    }

    /**
     * null and any value not listed map to PRIVATE.
     */
    fun toDescriptorVisibility(visibility: ProtoBuf.Visibility?): DescriptorVisibility = when (visibility) {
        ProtoBuf.Visibility.INTERNAL -> DescriptorVisibilities.INTERNAL
        ProtoBuf.Visibility.PRIVATE -> DescriptorVisibilities.PRIVATE
        ProtoBuf.Visibility.PRIVATE_TO_THIS -> DescriptorVisibilities.PRIVATE_TO_THIS
        ProtoBuf.Visibility.PROTECTED -> DescriptorVisibilities.PROTECTED
        ProtoBuf.Visibility.PUBLIC -> DescriptorVisibilities.PUBLIC
        ProtoBuf.Visibility.LOCAL -> DescriptorVisibilities.LOCAL
        else -> DescriptorVisibilities.PRIVATE
    }

    /**
     * Collects, in first-seen order, the type parameters that type refers to. When it reaches a
     * type parameter with target's constructor, it follows that parameter's upper bounds instead
     * of collecting it.
     */
    fun collectTypeParamRefs(
        type: KotlinType,
        target: SimpleType,
        out: LinkedHashSet<TypeParameterDescriptor>,
        visited: Set<TypeParameterDescriptor>?,
    ) {
        val classifier = type.constructor.declarationDescriptor
        if (classifier is TypeParameterDescriptor) {
            if (type.constructor != target.constructor) {
                out.add(classifier)
            } else {
                for (upper in classifier.upperBounds) {
                    collectTypeParamRefs(upper, target, out, visited)
                }
            }
            return
        }
        val typeParameters = (type.constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
        for ((index, arg) in type.arguments.withIndex()) {
            val parameter = typeParameters?.getOrNull(index)
            // An argument is skipped when its parameter is already visited, when it is a star
            // projection, when its classifier is already collected, or when it is the target
            // itself; this keeps recursive bounds from repeating.
            if ((parameter == null || visited == null || !visited.contains(parameter)) &&
                !arg.isStarProjection() &&
                !out.contains(arg.type.constructor.declarationDescriptor) &&
                arg.type.constructor != target.constructor
            ) {
                collectTypeParamRefs(arg.type, target, out, visited)
            }
        }
    }

    /**
     * Returns first when non-null, otherwise second; when both are null it throws
     * NullPointerException.
     */
    fun firstNonNull(first: Any?, second: Any?): Any =
        first ?: second
        ?: throw NullPointerException("Both parameters are null")

    /**
     * Maps each DTO to a VideoItem and copies the result into an ArrayList, so the caller gets a
     * mutable list.
     */
    fun List<RankingVideoDto>.toVideoItems(): ArrayList<VideoItem> =
        map { dto ->
            val cover = dto.coverUrl
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.let { raw ->
                    when {
                        // Absolute http and https covers pass through; any other non-blank value
                        // is appended to OriginHolder.origin, or to a fixed placeholder host when
                        // no origin is set, with no separator added. A null or blank cover becomes
                        // empty.
                        raw.startsWith("http://") -> raw
                        raw.startsWith("https://") -> raw
                        else -> (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + raw
                    }
                }
                .orEmpty()
            // Scores above zero are shown with one decimal and the 分 suffix, for example 8.0
            // becomes 8.0分; zero, negative and NaN scores give a null label and a scoreValue of
            // 0.0.
            val quality = dto.displayScore
                ?.takeIf { it.toDouble() > 0.0 && !it.toDouble().isNaN() }
                ?.let { score ->
                    String.format(
                        Locale.US,
                        "%.1f分",
                        score.toDouble(),
                    )
                }
            // A null id becomes 0, and updateInfo takes the subtitle, or the DTO's updateInfo when it is null
            // or empty.
            VideoItem(
                videoId = dto.id ?: 0L,
                title = dto.title,
                cover = cover,
                horizontalCover = cover,
                score = quality,
                tags = dto.tags ?: emptyList(),
                updateInfo = dto.subtitle?.takeIf { s ->
                    s.isNotEmpty()
                } ?: dto.updateInfo.orEmpty(),
                scoreValue = dto.displayScore
                    ?.takeIf { it.toDouble() > 0.0 && !it.toDouble().isNaN() }
                    ?.toDouble()
                    ?: 0.0,
                isRandom = dto.isRandom ?: false,
                cornerTags = VideoMapper.mapCornerTags(dto.cornerTags),
                rank = dto.rank,
                specialLabel = dto.specialLabel.orEmpty(),
                tellaToFlag = dto.isTellaTo,
            )
        }.let { ArrayList(it) }

    fun getBuiltIns(type: KotlinType): KotlinBuiltIns =
        type.constructor.builtIns

    /**
     * Returns null rather than the extension's default value when the message does not carry the
     * extension.
     */
    fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> getExtensionOrNull(
        message: GeneratedMessageLite.ExtendableMessage<M>,
        extension: GeneratedMessageLite.GeneratedExtension<M, T>,
    ): T? =
        if (message.hasExtension(extension)) message.getExtension(extension) else null

    fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> getRepeatedExtensionOrNull(
        message: GeneratedMessageLite.ExtendableMessage<M>,
        extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>,
        index: Int,
    ): T? =
        // Non-repeated extensions are rejected by the count. An index at or past the end,
        // including an unset field, gives null instead of throwing; a negative index still throws.
        if (index < message.getExtensionCount(extension)) message.getExtension(extension, index) else null

    // Last element of the progression from..to with the given step
    fun floorToStep(from: Int, to: Int, step: Int): Int =
        when {
            // Moves to back from the distance by which from and to differ modulo step. Example: 0
            // to 10 step 3 gives a remainder gap of 1, so 9; from 1 the gap is 0 and 10 is kept.
            // Empty progressions return to.
            step > 0 -> if (from < to) {
                val posTo = ((to % step) + step) % step
                val posFrom = ((from % step) + step) % step
                var diff = (posTo - posFrom) % step
                if (diff < 0) diff += step
                to - diff
            } else to

            step < 0 -> if (from > to) {
                // Mirror case for negative steps: 10 down to 0 step -3 has a gap of 1, so the last
                // element is 1.
                val absStep = -step
                val posFrom = ((from % absStep) + absStep) % absStep
                val posTo = ((to % absStep) + absStep) % absStep
                var diff = (posFrom - posTo) % absStep
                if (diff < 0) diff += absStep
                to + diff
            } else to

            else -> throw IllegalArgumentException("Step is zero.")
        }
}
