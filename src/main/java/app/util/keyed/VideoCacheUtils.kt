/*
 * Static helpers for a video app. They cover the on-disk video cache (its directory, file names
 * and sizes), lazy-value factories, and a shared SharedPreferences instance cached in a
 * lock-guarded field. They also resolve types stored in Kotlin metadata protobufs, either inline
 * or through a TypeTable index, and approximate Kotlin types. approximateBounds recurses through
 * type arguments and hands the results to replaceTypeArguments to rebuild each bound. The rest are
 * small Android view and colour utilities, a JVM property-signature lookup reached through
 * propertySignatureWithDefaults, and a future wait that keeps waiting through interrupts.
 */
package app.util.keyed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.google.common.base.Preconditions

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function as ProtoFunction
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as ProtoProperty
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as ProtoType
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter as ProtoValueParameter
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable

import kotlin.reflect.jvm.internal.impl.types.typesApproximation.ApproximationBounds
import approximation.TypeArgumentModel
import binding.MemberSignature
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as FunctionModel
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.util.Check
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes as TypeUsageAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributesKt
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as JavaTypeParameter
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import signaturefactory.MemberSignatures
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmPropertySignature as PropertySignature
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt
import timing.EntryResult
import timing.LatestEntry
import timing.NoEntry
import timing.TimedEntry
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl as ProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ResolvedType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory as TypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeUtils as TypeNullability
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor as VarianceRules
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import uihelpers.UiHelpers


import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.data.dto.videodetail.PlaySourceDto

import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import kotlin.math.roundToInt

/**
 * Subclasses supply position, margin, offset and swipe queries on views and layout params; every
 * shared helper lives in the companion object and needs no instance.
 */
abstract class VideoCacheUtils {

    abstract fun shouldHide(view: View, velocity: Float): Boolean

    abstract fun setSiblingEdgeMargin(params: ViewGroup.MarginLayoutParams, margin: Int)

    abstract fun updateSiblingMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun siblingEdgeMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun slideOffset(position: Int): Float

    abstract fun innerMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun minViewPosition(): Int

    abstract fun maxViewPosition(): Int

    abstract fun expandedOffset(): Int

    abstract fun hiddenOffset(): Int

    abstract fun outerEdge(view: View): Int

    abstract fun parentInnerEdge(parent: CoordinatorLayout): Int

    abstract fun edge(): Int

    abstract fun movesOutward(velocity: Float): Boolean

    abstract fun isCloseToInnerEdge(view: View): Boolean

    abstract fun isSignificantSwipe(dx: Float, dy: Float): Boolean

    companion object {

        /**
         * Filled on the first getPreferences call and returned on later calls; as a public field
         * it can also be assigned directly, which skips that creation.
         */
        @JvmField
        var sharedPrefs: SharedPreferences? = null

        /**
         * Volatile, so a write on one thread is visible to reads on other threads without locking.
         */
        @Volatile
        @JvmField
        var initialized = false

        // Ordinal 0 is synchronized, 1 safe publication, 2 unsynchronized.
        @JvmStatic
        fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
            when (mode.ordinal) {
                // LazyThreadSafetyMode has exactly these three constants, so the else branch below
                // can only be reached if the enum gains a new one.
                0 -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
                1 -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
                2 -> lazy(LazyThreadSafetyMode.NONE, initializer)
                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * Kotlin's default lazy uses SYNCHRONIZED mode, so the initializer runs at most once even
         * under concurrent first access.
         */
        @JvmStatic
        fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> =
            lazy(initializer)

        /** Lazy without locking, for values read on one thread only. */
        @JvmStatic
        fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

        // For an HLS playlist the whole segment directory is counted.
        @JvmStatic
        fun getVideoFileSize(localPath: String): Long {
            // The path is not checked for existence first; isFile is false for a missing path,
            // which falls through to the 0 result.
            val file = File(localPath)
            if (file.isFile && file.name == "index.m3u8") {
                // A bare relative "index.m3u8" has no parent File, so only the playlist's own
                // length is counted.
                val cacheDir = file.parentFile ?: return file.length()
                // walkTopDown also descends into subdirectories, and the playlist itself is part
                // of the sum. For example, a 1,000-byte playlist beside two 500,000-byte segments
                // gives 1,001,000.
                return cacheDir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
            }
            // Directories, missing paths and a directory that happens to be named index.m3u8 all
            // give 0.
            return if (file.isFile) file.length() else 0L
        }

        @JvmStatic
        fun ProtoType.resolveLinkedType(typeTable: TypeTable): ProtoType? =
            if (hasOuterType()) {
                // An inline outer type takes precedence over a TypeTable index when both are
                // present.
                outerType
            } else if (hasOuterTypeId()) {
                typeTable.get(outerTypeId)
            } else {
                // Null means the type has no outer type at all, which differs from the throwing
                // lookups further down.
                null
            }

        @JvmStatic
        fun dimensionPixelSize(group: ViewGroup, resId: Int): Int = group.resources.getDimensionPixelSize(resId)

        @JvmStatic
        fun ProtoFunction.resolveReceiverType(typeTable: TypeTable): ProtoType? =
            if (hasReceiverType()) {
                // The inline receiver type wins over the table index. Null means the function is
                // not an extension.
                receiverType
            } else if (hasReceiverTypeId()) {
                typeTable.get(receiverTypeId)
            } else {
                null
            }

        @JvmStatic
        fun replaceTypeArguments(type: ResolvedType, arguments: ArrayList<TypeArgumentModel>): ResolvedType {
            type.arguments.size
            arguments.size
            // Each argument carries a lower (in) and upper (out) bound, and is turned into one
            // use-site projection for the rebuilt type.
            val projections = arguments.map { argument ->
                val checker = KotlinTypeChecker.DEFAULT
                val inType = argument.inProjection
                val outType = argument.outProjection
                checker.isSubtypeOf(inType, outType)
                // When both bounds are the same type, or the parameter is declared in, control
                // drops to the invariant projection of the lower bound at the end.
                if (inType != outType) {
                    val typeParameter = argument.typeParameter
                    if (typeParameter.variance != Variance.IN_VARIANCE) {
                        if (KotlinBuiltIns.isNothing(inType) && typeParameter.variance != Variance.IN_VARIANCE) {
                            // A Nothing lower bound means only the upper bound matters. For an
                            // invariant T with bounds Nothing..String this yields out String; for
                            // a parameter already declared out it yields plain String, since the
                            // declaration supplies the variance.
                            return@map ProjectionImpl(if (Variance.OUT_VARIANCE != typeParameter.variance) Variance.OUT_VARIANCE else Variance.INVARIANT, outType)
                        }
                        return@map if (KotlinBuiltIns.isNullableAny(outType) && outType.isMarkedNullable) {
                            // A nullable-Any upper bound means only the lower bound matters, so
                            // bounds Int..Any? become in Int.
                            ProjectionImpl(if (Variance.IN_VARIANCE == typeParameter.variance) Variance.INVARIANT else Variance.IN_VARIANCE, inType)
                        } else {
                            // With both bounds informative, the upper bound is kept as an out
                            // projection, and the lower bound is dropped.
                            ProjectionImpl(if (Variance.OUT_VARIANCE != typeParameter.variance) Variance.OUT_VARIANCE else Variance.INVARIANT, outType)
                        }
                    }
                }
                ProjectionImpl(inType)
            }
            // Replaces the type's arguments with the new projections and keeps its annotations.
            return TypeSubstitutionKt.replace(type, projections, type.annotations, projections)
        }

        @JvmStatic
        fun ProtoFunction.resolveReturnType(typeTable: TypeTable): ProtoType =
            if (hasReturnType()) {
                returnType
            } else {
                if (!hasReturnTypeId()) {
                    // Unlike the outer and receiver lookups, a missing return type is an error,
                    // because every function must declare one.
                    throw IllegalStateException("No returnType in ProtoBuf.Function")
                }
                typeTable.get(returnTypeId)
            }

        @JvmStatic
        fun ProtoProperty.resolveReturnType(typeTable: TypeTable): ProtoType =
            if (hasReturnType()) {
                returnType
            } else {
                if (!hasReturnTypeId()) {
                    throw IllegalStateException("No returnType in ProtoBuf.Property")
                }
                // Same inline-first, table-second order as the function variant, and it throws
                // when neither is present.
                typeTable.get(returnTypeId)
            }

        @JvmStatic
        fun splitCommaList(text: String): ArrayList<String> =
            text.split(',').map { it.trim() }.filterTo(ArrayList()) { it.isNotEmpty() }

        @JvmStatic
        fun createTypeAttributes(
            usage: TypeUsage,
            isRaw: Boolean,
            upperBoundOf: JavaTypeParameter?,
            mask: Int,
        ): TypeUsageAttributes {
            // mask works like a default-argument bitmask: bit 1 forces raw to false and bit 4
            // drops the upper bound, so the passed values are ignored when those bits are set.
            val raw = if ((mask and 1) != 0) false else isRaw
            val isForAnnotation = (mask and 2) == 0
            val bound = if ((mask and 4) != 0) null else upperBoundOf
            return JavaTypeAttributesKt.toAttributes(usage, isForAnnotation, raw, bound)
        }

        @JvmStatic
        fun ProtoValueParameter.resolveType(typeTable: TypeTable): ProtoType =
            if (hasType()) {
                // Inline type first, then the TypeTable index. A parameter with neither throws.
                type
            } else {
                if (!hasTypeId()) {
                    throw IllegalStateException("No type in ProtoBuf.ValueParameter")
                }
                typeTable.get(typeId)
            }

        @JvmStatic
        @Throws(Exception::class)
        fun getPreferences(context: Context): SharedPreferences? {
            // Locking on the SharedPreferences class object means only one thread can run the
            // create-and-store step at a time through this method.
            synchronized(SharedPreferences::class.java) {
                if (sharedPrefs == null) {
                    // Mode 0 is Context.MODE_PRIVATE.
                    sharedPrefs = com.bumptech.glide.e_2.K(Callable { context.getSharedPreferences("google_sdk_flags", 0) })
                }
                return sharedPrefs
            }
        }

        /**
         * Only alpha is scaled, and red, green and blue are copied unchanged. Alpha 200 with
         * factor 0.5 gives 100, factor 2 gives 400 clamped to 255, a negative factor clamps to 0,
         * and a NaN factor makes roundToInt throw.
         */
        @JvmStatic
        fun applyAlpha(factor: Float, color: Int): Int =
            Color.argb(
                (Color.alpha(color) * factor).roundToInt().coerceIn(0, 255),
                Color.red(color),
                Color.green(color),
                Color.blue(color),
            )

        @JvmStatic
        fun TextView.applySourceChipStyle(selected: Boolean, highlighted: Boolean) {
            // Each of the four combinations of the two flags selects its own background resource,
            // and highlighted plus selected has a resource separate from either flag alone.
            setBackgroundResource(
                if (highlighted && selected) {
                    2131231107
                } else if (highlighted) {
                    2131231106
                } else if (selected) {
                    2131231103
                } else {
                    2131231102
                },
            )
            // Text colour depends only on selected, so highlighting changes the background alone.
            setTextColor(ContextCompat.getColor(context, if (selected) 2131100835 else 2131101389))
        }

        // Computes lower and upper bounds of a type with captured type arguments approximated away.
        @JvmStatic
        fun approximateBounds(type: ResolvedType): ApproximationBounds<ResolvedType> {
            // Each half of a flexible type is approximated on its own. The new lower bound is
            // built from the halves' lower bounds and the new upper bound from their upper bounds,
            // and both keep the original's enhancement.
            if (FlexibleTypesKt.isFlexible(type)) {
                val lowerBounds = approximateBounds(FlexibleTypesKt.lowerIfFlexible(type))
                val upperBounds = approximateBounds(FlexibleTypesKt.upperIfFlexible(type))
                val lower = TypeWithEnhancementKt.inheritEnhancement(
                    TypeFactory.flexibleType(FlexibleTypesKt.lowerIfFlexible(lowerBounds.lower), FlexibleTypesKt.upperIfFlexible(upperBounds.lower)),
                    type,
                )
                val upper = TypeWithEnhancementKt.inheritEnhancement(
                    TypeFactory.flexibleType(FlexibleTypesKt.lowerIfFlexible(lowerBounds.upper), FlexibleTypesKt.upperIfFlexible(upperBounds.upper)),
                    type,
                )
                return ApproximationBounds(lower, upper)
            }
            val constructor = type.constructor
            // A captured type stands for an unknown type inside a projection, so it is widened to
            // the range that projection allows.
            if (type.constructor is CapturedTypeConstructor) {
                val projection = (constructor as CapturedTypeConstructor).projection
                // The captured type's own nullability is carried onto the projected type, so a
                // nullable capture of out String yields String? as the upper bound.
                val projectedType = TypeNullability.makeNullableIfNeeded(projection.type, type.isMarkedNullable)
                // Variance ordinals are 0 invariant, 1 in and 2 out. An invariant capture is
                // rejected by the assertion below.
                val kind = projection.projectionKind.ordinal
                return if (kind != 1) {
                    if (kind != 2) {
                        throw AssertionError("Only nontrivial projections should have been captured, not: $projection")
                    }
                    val lower = TypeNullability.makeNullableIfNeeded(
                        TypeUtilsKt.getBuiltIns(type).nothingType,
                        type.isMarkedNullable,
                    )
                    // Captured out X spans Nothing up to X, with Nothing made nullable when the
                    // captured type is.
                    ApproximationBounds(lower, projectedType)
                } else {
                    // Captured in X spans X up to Any?.
                    ApproximationBounds(projectedType, TypeUtilsKt.getBuiltIns(type).nullableAnyType)
                }
            }
            // Types without arguments, or whose argument count differs from the constructor's
            // parameter count, skip this block and are returned unchanged as both bounds.
            if (!type.arguments.isEmpty() && type.arguments.size == constructor.parameters.size) {
                val lowerArguments = ArrayList<TypeArgumentModel>()
                val upperArguments = ArrayList<TypeArgumentModel>()
                val parameters = constructor.parameters
                for ((projection, typeParameter) in type.arguments.zip(parameters)) {
                    val variance = typeParameter.variance
                    // Declaration and use-site variance are merged, and a star projection is
                    // treated as out.
                    val kind = (
                        if (projection.isStarProjection) Variance.OUT_VARIANCE else VarianceRules.combine(variance, projection.projectionKind)
                    ).ordinal
                    val argument = when (kind) {
                        // Ordinal 0 (invariant) pins both bounds to the argument. Ordinal 1 (in)
                        // opens the top to Any?, and ordinal 2 (out) opens the bottom to Nothing.
                        // So Foo<in Int> on an invariant T gives Int..Any?.
                        0 -> TypeArgumentModel(typeParameter, projection.type, projection.type)
                        1 -> TypeArgumentModel(
                            typeParameter,
                            projection.type,
                            DescriptorUtilsKt.getBuiltIns(typeParameter).nullableAnyType,
                        )
                        2 -> TypeArgumentModel(
                            typeParameter,
                            DescriptorUtilsKt.getBuiltIns(typeParameter).nothingType,
                            projection.type,
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Star arguments are not approximated recursively and go unchanged into both
                    // results.
                    if (projection.isStarProjection) {
                        lowerArguments.add(argument)
                        upperArguments.add(argument)
                        continue
                    }
                    val inBounds = approximateBounds(argument.inProjection)
                    val inLower = inBounds.lower
                    val inUpper = inBounds.upper
                    val outBounds = approximateBounds(argument.outProjection)
                    val outLower = outBounds.lower
                    val outUpper = outBounds.upper
                    val boundParameter = argument.typeParameter
                    // The lower result takes the narrowest range (in-upper to out-lower) and the
                    // upper result takes the widest (in-lower to out-upper). For Int..Any? both
                    // stay Int..Any?, so both bounds rebuild as Foo<in Int>.
                    lowerArguments.add(TypeArgumentModel(boundParameter, inUpper, outLower))
                    upperArguments.add(TypeArgumentModel(boundParameter, inLower, outUpper))
                }
                // Narrowing can leave an argument whose in bound is not a subtype of its out
                // bound. Such an argument has no valid type, and the lower bound collapses to
                // Nothing.
                val hasInconsistentArgument = lowerArguments.any { argument ->
                    !KotlinTypeChecker.DEFAULT.isSubtypeOf(argument.inProjection, argument.outProjection)
                }
                val lower = if (hasInconsistentArgument) {
                    TypeUtilsKt.getBuiltIns(type).nothingType
                } else {
                    replaceTypeArguments(type, lowerArguments)
                }
                // The upper bound is always rebuilt, because widening cannot make an argument
                // inconsistent the way narrowing can.
                val upper = replaceTypeArguments(type, upperArguments)
                return ApproximationBounds(lower, upper)
            }
            return ApproximationBounds(type, type)
        }

        @JvmStatic
        fun checkedCastToByte(value: Long): Byte {
            // Only 0 to 255 pass, because an arithmetic shift of any negative value gives -1 and
            // 256 shifted gives 1. Guava throws IllegalArgumentException otherwise.
            Preconditions.checkArgument(value shr 8 == 0L, "out of range: %s", value)
            // Values 128 to 255 wrap to negative bytes; 200 becomes -56, and the bit pattern is
            // kept.
            return value.toInt().toByte()
        }

        @JvmStatic
        fun latestEntryAfter(entries: ArrayList<TimedEntry>, since: Long): EntryResult {
            // An empty list gives NoEntry. On equal timestamps maxByOrNull keeps the first such
            // entry.
            val latest = entries.maxByOrNull { it.timestamp } ?: return NoEntry
            // The comparison is strict. With since 100, a newest timestamp of 100 gives NoEntry
            // and 101 gives LatestEntry.
            return if (latest.timestamp > since) LatestEntry(latest) else NoEntry
        }

        @JvmStatic
        fun safeEquals(first: Any?, second: Any?): Boolean = first === second || first != null && first.equals(second)

        // 64-bit FNV-1a hash of the URL, rendered in base 16.
        @JvmStatic
        fun cacheFileName(remote: String): String {
            val bytes = remote.toByteArray(Charsets.UTF_8)
            var hash = -3750763034362895579L
            for (b in bytes) {
                // Each byte is masked to 0..255 before the xor, so the high bytes of multi-byte
                // UTF-8 characters do not sign-extend into the hash.
                hash = (hash xor (b.toLong() and 0xffL)) * 1099511628211L
            }
            // The same URL always maps to the same name. Long.toString(16) prints a leading minus
            // sign for a negative hash, so names differ in length.
            return hash.toString(16) + ".mp4"
        }

        @JvmStatic
        fun getVideoCacheDir(context: Context): File {
            var state = ""
            try {
                state = Environment.getExternalStorageState()
            } catch (e: NullPointerException) {
                // Treated as unmounted; the internal cache directory is used instead.
            }
            var dir: File? = null
            // The external per-app cache is used only when storage reports "mounted" and the
            // device runs API 28 or lower.
            if ("mounted" == state && Build.VERSION.SDK_INT <= 28) {
                val dataDir = File(File(Environment.getExternalStorageDirectory(), "Android"), "data")
                val appCacheDir = File(File(dataDir, context.packageName), "cache")
                // An existing directory is accepted as is. The directory is created only when
                // missing, and a failed mkdirs leaves dir null so the internal cache is used.
                if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                    if (!TextUtils.isEmpty("Unable to create external cache directory")) {
                        Log.w("HttpProxyCacheDebuger", "Unable to create external cache directory")
                    }
                } else {
                    dir = appCacheDir
                }
            }
            if (dir == null) {
                // Context.cacheDir is the app's internal cache and is the second choice.
                dir = context.cacheDir
            }
            if (dir == null) {
                val path = "/data/data/" + context.packageName + "/cache/"
                val message = UiHelpers.concat("Can't define system cache directory! '", path, "%s' will be used.")
                if (message != null && !TextUtils.isEmpty(message)) {
                    Log.w("HttpProxyCacheDebuger", message)
                }
                // A hard-coded path under the package name is the last fallback, reached only when
                // cacheDir is null.
                dir = File(path)
            }
            // The returned "video-cache" subdirectory is not created here, so callers must create
            // it before writing.
            return File(dir, "video-cache")
        }

        @JvmStatic
        fun propertySignature(
            proto: ProtoProperty,
            nameResolver: NameResolver,
            typeTable: TypeTable,
            field: Boolean,
            syntheticMethod: Boolean,
            checkFlags: Boolean,
        ): MemberSignature? {
            val extension = JvmProtoBuf.propertySignature
            // A property without the JVM signature extension yields null whatever the flags are.
            val signature = ProtoBufUtilKt.getExtensionOrNull(proto, extension) as PropertySignature? ?: return null
            if (field) {
                // Field mode takes precedence and ignores syntheticMethod. It returns null when no
                // field signature can be built.
                val fieldSignature = JvmProtoBufUtil.INSTANCE.getJvmFieldSignature(proto, nameResolver, typeTable, checkFlags) ?: return null
                return MemberSignatures.fromFieldSignature(fieldSignature)
            }
            if (syntheticMethod && signature.hasSyntheticMethod()) {
                val method = signature.syntheticMethod
                val name = nameResolver.getString(method.name)
                val desc = nameResolver.getString(method.desc)
                // The JVM name and descriptor strings are joined directly, so name "x" with desc
                // "()V" becomes "x()V".
                return MemberSignature(name + desc)
            }
            // Reached when neither a field nor a synthetic method is requested or available;
            // getter and setter signatures are never produced here.
            return null
        }

        @JvmStatic
        fun propertySignatureWithDefaults(
            proto: ProtoProperty,
            nameResolver: NameResolver,
            typeTable: TypeTable,
            mask: Int,
        ): MemberSignature? =
            propertySignature(proto, nameResolver, typeTable, (mask and 8) == 0, (mask and 0x10) == 0, true)

        // Waits for the result without giving up on interrupts, restoring the interrupt flag afterwards.
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Future<*>): Any? {
            var interrupted = false
            while (true) {
                val result: Any?
                try {
                    result = future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    // The interrupt is remembered rather than thrown, and get is retried, so this
                    // blocks until the future completes however often the thread is interrupted.
                    continue
                } catch (e: Throwable) {
                    // Other failures, such as ExecutionException or CancellationException,
                    // propagate unchanged, but only after any swallowed interrupt has been
                    // restored.
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return result
            }
        }

        @JvmStatic
        fun failureDescription(check: Check, function: FunctionModel): String? =
            if (!check.check(function)) check.description else null

        @JvmStatic
        fun isAtLeastOreo(): Boolean = Build.VERSION.SDK_INT >= 26
    }
}
