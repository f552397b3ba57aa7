/*
 * Implements many callback and factory interfaces in one class, and the Int kind given at
 * construction picks the behaviour where a method has more than one. Its only field is kind. Each
 * callback works only on what it is passed: the insets listener adds system insets onto the
 * caller's PaddingState and applies them as view padding, and the ad callbacks forward to
 * ColdStartAdLog. The companion object holds standalone helpers. They read a styled attribute set
 * into a new instance, look up enum entries by code, parse prefixed numeric names, join parser
 * output, read big-endian ints and build type projections.
 */
package app.calendar.style

import app.attestation.AttestationKind
import app.core.DispatchHolder
import app.network.ColdStartAdLog
import app.options.ImageTypeDecoder
import app.styleable.StyleableIds
import app.player.source.SourceInfoStorage
import support.reflect.Factory
import logging.ErrorSink
import app.player.source.SourceInfo
import adfeed.AdRewardResult
import ads.loader.AdError2
import ads.loader.ExtendedAdListener
import ads.loader.RewardAdListener
import play.api.client.ApiMetadata
import play.api.client.ComplianceOptions
import play.api.client.ServiceProxy
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.options.Options
import R.FileMapping
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.gms.common.internal.GmsClient
import com.google.android.gms.tasks.TaskCompletionSource
import insets.PaddingState
import insets.InsetsListener
import clock.ElapsedClock
import consumers.ResultConsumer
import video.ByteBufferDataSource
import video.MediaMetadataSetter
import media.hls.DownloadFlowCollector
import media.hls.SampleParser
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance
import classkind.ClassIdMatch
import classkind.PackageKind
import com.pelrarix.bwandroidvideo.core.storage.db.FavoriteDao

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.util.Preconditions
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.TreeMap
import java.util.TreeSet

/**
 * One implementation shared by several callback interfaces; [kind] selects the behaviour.
 */
class CalendarItemStyle(val kind: Int) : FavoriteDao,
    SourceInfoStorage,
    MediaMetadataSetter,
    ImageTypeDecoder,
    RewardAdListener,
    ExtendedAdListener,
    Factory,
    ResultConsumer,
    InsetsListener,
    ElapsedClock {

    /**
     * Each call returns a new empty collection: kind 15 gives a TreeSet, kind 16 an ArrayList, and
     * any other kind a TreeMap. For example, CalendarItemStyle(20).create() gives a TreeMap. The
     * TreeSet and TreeMap have no comparator, so they sort by natural ordering and need Comparable
     * elements.
     */
    override fun create(): Any = when (kind) {
        15 -> TreeSet<Any>()
        16 -> ArrayList<Any>()
        else -> TreeMap<Any, Any>()
    }

    /**
     * Returns the same constant whatever the options and kind.
     */
    override fun encodeStrategy(options: Options): Int = 1

    // Writes the wrapped drawable's raw bytes to the file.
    override fun encode(resource: Any, file: File, options: Options): Boolean {
        val wrapper = (resource as Resource<*>).get() as GifDrawable
        return try {
            // asReadOnlyBuffer gives a view with its own position and limit, so writing it out
            // does not move the drawable's own buffer position.
            FileMapping.write(wrapper.buffer.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            // Only IOException is turned into false. A resource that is not a Resource holding
            // a GifDrawable throws ClassCastException instead.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                // The warning is written only when the GifEncoder tag is loggable at WARN, but
                // false is returned either way.
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Stores nothing: get always returns null, even right after put with the same key.
     */
    override fun get(key: String): SourceInfo? = null

    override fun put(key: String, value: SourceInfo) {}

    override fun applyDataSource(retriever: MediaMetadataRetriever, source: Any?) {
        // The source must be a ByteBuffer; null or any other type throws here.
        val buffer = source as ByteBuffer
        val dataSource = ByteBufferDataSource(buffer)
        // The retriever then reads media metadata straight from the buffer's bytes through the
        // wrapping data source.
        retriever.setDataSource(dataSource)
    }

    override fun onError(error: AdError2) {
        // Only kind 12 reacts. It logs its tag to ErrorSink and then passes the error to
        // ColdStartAdLog. Every other kind ignores the error.
        when (kind) {
            12 -> {
                ErrorSink.log("ColdStartInterstitial")
                ColdStartAdLog.reportError(error)
            }
            else -> Unit
        }
    }

    /**
     * Has no effect for any kind, and the same holds for onRewardGranted, onClick and onClose
     * below.
     */
    override fun onComplete() {
        val current = kind
    }

    override fun onRewardGranted() {
        val current = kind
    }

    override fun onClick() {
        val current = kind
    }

    override fun onClose() {
        val current = kind
    }

    override fun onShow() {
        // For kind 12 this does the same as onSkip: it logs the tag and calls report() with no
        // argument, unlike onError, which passes the error.
        when (kind) {
            12 -> {
                ErrorSink.log("ColdStartInterstitial")
                ColdStartAdLog.report()
            }
            else -> Unit
        }
    }

    override fun onSkip() {
        when (kind) {
            12 -> {
                ErrorSink.log("ColdStartInterstitial")
                ColdStartAdLog.report()
            }
            else -> Unit
        }
    }

    /**
     * Ignores the reward result for every kind.
     */
    override fun onReward2(result: AdRewardResult) {}

    override fun onApplyInsets(view: View, compat: WindowInsetsCompat, paddingState: PaddingState): WindowInsetsCompat {
        // Insets are added onto paddingState, not assigned, so the state must hold the base
        // padding on each call; reusing a state that already includes insets would add them a
        // second time.
        paddingState.bottom += compat.getSystemWindowInsetBottom()
        // Direction 1 is right-to-left, where start is the right edge. For example, an RTL view
        // with left inset 0 and right inset 48 gets start += 48 and end += 0.
        val isLayoutRtl = ViewCompat.getLayoutDirection(view) == 1
        val left = compat.getSystemWindowInsetLeft()
        val right = compat.getSystemWindowInsetRight()
        paddingState.start += if (isLayoutRtl) right else left
        paddingState.end += if (isLayoutRtl) left else right
        // Top padding is left as stored, since no top inset is added, and compat is returned
        // unconsumed so later listeners still see the same insets.
        ViewCompat.setPaddingRelative(view, paddingState.start, paddingState.top, paddingState.end, paddingState.bottom)
        return compat
    }

    override fun accept(client: Any?, completion: Any?) {
        // The client must be a GmsClient and the completion a TaskCompletionSource of Boolean, or
        // the casts throw.
        val action = client as GmsClient<*>
        @Suppress("UNCHECKED_CAST")
        val callback = completion as TaskCompletionSource<Boolean>
        val context = action.context
        val model = ComplianceOptions(-1, -1, 0, true)

        // The options are wrapped in ApiMetadata, written as a typed object with flags 0, and sent
        // on the service proxy as a one-way transaction with code 19.
        val remote = action.service as ServiceProxy
        val parcel = ApiMetadata(model)
        val p = remote.obtainInterfaceParcel()
        p.writeTypedObject(parcel, 0)
        remote.transactOneway(p, 19)

        // The task completes with true as soon as the send returns; nothing here waits for a
        // reply.
        callback.setResult(true)
    }

    /**
     * Milliseconds since boot, including deep sleep, and monotonic, so wall-clock changes do not
     * affect differences between readings.
     */
    override fun now(): Long = SystemClock.elapsedRealtime()

    companion object {
        /** Sets each of [views] to the text size of [dimenId], in pixels (the calendar-styled comment rows). */
        @JvmStatic
        fun applyTextSizes(resources: android.content.res.Resources, dimenId: Int, vararg views: android.widget.TextView) {
            // getDimension already applies density scaling, so the views use pixel units with no
            // further scaling. Passing no views does nothing.
            val sizePx = resources.getDimension(dimenId)
            for (view in views) view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, sizePx)
        }

        fun fromStyle(context: Context, i: Int): CalendarItemStyle {
            // A style id of 0 throws IllegalArgumentException before any attribute is read.
            Preconditions.checkArgument(i != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            val obtainStyledAttributes = context.obtainStyledAttributes(i, StyleableIds.attrIdsR)
            val dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0)
            val dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0)
            val dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0)
            val dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0)
            // Attribute indexes 0, 2, 1 and 3 become left, top, right and bottom. For example,
            // values 4, 8, 12 and 16 at indexes 0 to 3 give Rect(4, 12, 8, 16).
            val rect = Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4)
            MaterialResources.getColorStateList(context, obtainStyledAttributes, 4)
            MaterialResources.getColorStateList(context, obtainStyledAttributes, 9)
            MaterialResources.getColorStateList(context, obtainStyledAttributes, 7)
            obtainStyledAttributes.getDimensionPixelSize(8, 0)
            val resourceId = obtainStyledAttributes.getResourceId(5, 0)
            val resourceId2 = obtainStyledAttributes.getResourceId(6, 0)
            val preference = AbsoluteCornerSize(0f)
            // The three-argument builder defaults to the same absolute corner size of 0 as preference.
            val builder = ShapeAppearanceModel.builder(context, resourceId, resourceId2)
            builder.build()
            // Recycling comes after every read, since a recycled TypedArray must not be read
            // again.
            obtainStyledAttributes.recycle()
            // The result is always kind 20 whatever the attributes hold, so its create() gives a
            // TreeMap and its ad callbacks do nothing.
            val style = CalendarItemStyle(20)
            // Checks run after recycle, so a negative inset throws IllegalArgumentException with
            // the array already released.
            Preconditions.checkArgumentNonnegative(rect.left)
            Preconditions.checkArgumentNonnegative(rect.top)
            Preconditions.checkArgumentNonnegative(rect.right)
            Preconditions.checkArgumentNonnegative(rect.bottom)
            return style
        }

        fun fromCode(i: Int): AttestationKind {
            // Scans the entries in declaration order and stops at the first code equal to i, so a
            // duplicate code resolves to its earliest entry.
            val iterator = AttestationKind.entries.iterator()
            var match: AttestationKind? = null
            while (iterator.hasNext()) {
                val candidate = iterator.next()
                if (candidate.code == i) {
                    match = candidate
                    break
                }
            }
            // Never returns null: an unmatched code gives UNKNOWN.
            if (match == null) return AttestationKind.UNKNOWN
            return match
        }

        /** Matches a `<prefix><digits>` name in the given package to its kind and number, else returns null. */
        fun parseWithPrefix(name: String, packageFqName: FqName): ClassIdMatch? {
            // The first kind whose package equals packageFqName and whose prefix starts name,
            // matched case-sensitively, is taken. If its remainder is not numeric the result is
            // null, and later kinds are not tried.
            val kinds = PackageKind.values()
            val length = kinds.size
            var index = 0
            var match: PackageKind? = null
            while (true) {
                if (index >= length) {
                    match = null
                    break
                }
                val candidate = kinds[index]
                if (candidate.fqPackage == packageFqName && name.startsWith(candidate.prefix, false)) {
                    match = candidate
                    break
                }
                index++
            }
            if (match == null) return null
            // The text after the prefix, though the variable is named prefix. For example, name
            // Foo12 with prefix Foo leaves 12.
            val prefix = name.substring(match.prefix.length)
            // An empty remainder, meaning the name is the bare prefix, gives a null result.
            val tag: Int? = if (prefix.length == 0) {
                null
            } else {
                var i2 = 0
                val length2 = prefix.length
                var value = 0
                var valid = true
                while (i2 < length2) {
                    // Subtracting the code of '0' maps digits to 0 to 9, so any other character
                    // rejects the name. For example, 12 builds 1 and then 12, while 1a gives null.
                    // Digit runs are not length-bounded, so values above Int.MAX_VALUE wrap
                    // around.
                    val digit = prefix[i2].code - 48
                    if (digit < 0 || digit >= 10) { valid = false; break }
                    value = value * 10 + digit
                    i2++
                }
                if (valid) value else null
            }
            return if (tag != null) ClassIdMatch(match, tag) else null
        }

        fun applyDimension(resources: Resources, i: Int, vararg textViews: TextView) {
            val dimension = resources.getDimension(i)
            for (textView in textViews) {
                // Unit 0 is pixels, so this sizes text the same way applyTextSizes does.
                textView.setTextSize(0, dimension)
            }
        }

        fun combineBytes(bs: ByteArray, collector: DownloadFlowCollector): ByteArray {
            // The chunk is parsed first and whatever the parser still buffers is flushed after it,
            // so the output keeps input order.
            val parser = SampleParser(collector)
            var result = parser.parseChunk(bs)
            val remaining = parser.flushRemaining()
            // An empty flush leaves the result as is, and an empty chunk result returns the
            // flushed array without copying. Otherwise a new array is made: 3 bytes plus 2 bytes
            // give 5.
            if (remaining.isNotEmpty()) result =
                if (result.isEmpty()) remaining
                else result + remaining
            return result
        }

        /** Reads a big-endian unsigned 32-bit value at the given offset. */
        fun readUnsignedInt(i: Int, bytes: ByteArray): Long {
            val table = SampleParser.EMPTY
            // Masking with 0xff stops sign extension. Bytes 00 00 01 02 give 258, and FF FF FF FF
            // gives 4294967295, not -1. The indexes i to i+3 must exist, or it throws.
            return ((bytes[i].toLong() and 0xffL) shl 24) or
                   ((bytes[i + 1].toLong() and 0xffL) shl 16) or
                   ((bytes[i + 2].toLong() and 0xffL) shl 8) or
                   (bytes[i + 3].toLong() and 0xffL)
        }

        fun projectTypeForAttr(status: TypeParameterDescriptor, typeAttr: JavaTypeAttributes, typeParameterUpperBoundEraser: DispatchHolder, item: KotlinType): TypeProjection {
            var attr = typeAttr
            // Non-raw attributes are forced to INFLEXIBLE, while raw ones keep their flexibility.
            if (!attr.isRaw) {
                attr = attr.withFlexibility(JavaTypeFlexibility.INFLEXIBLE)
            }
            val variant = attr.flexibility.ordinal
            return when (variant) {
                0, 1 -> {
                    // Gives 1 to 3 for the three Variance values, so the throwing branch is not
                    // reached with a valid variance.
                    val kindCode = status.variance.ordinal + 1
                    // Code 2 projects the status's own type; codes 1 and 3 go by the item's parameters.
                    val useOwnType = when (kindCode) {
                        1, 3 -> false
                        2 -> true
                        else -> throw NullPointerException()
                    }
                    if (useOwnType) {
                        // An invariant projection of the Nothing type from the status's built-ins.
                        TypeProjectionImpl(Variance.INVARIANT, DescriptorUtilsKt.getBuiltIns(status).nothingType)
                    } else {
                        val parameters = item.constructor.parameters
                        // An item whose constructor has parameters is projected out-variant; one
                        // without parameters gets a star projection for status.
                        if (parameters.isNotEmpty()) {
                            TypeProjectionImpl(Variance.OUT_VARIANCE, item)
                        } else {
                            TypeUtils.makeStarProjection(status, attr)
                        }
                    }
                }
                // Flexibility ordinal 2 projects the item unchanged, with invariant variance.
                2 -> TypeProjectionImpl(Variance.INVARIANT, item)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
