/*
 * Holds stateless helpers in the companion object of an abstract class whose four abstract members
 * are left to subclasses. One group turns loosely typed parsed maps and transfer objects into app
 * models: parseLayoutBundle and toStringMap rely on asStringValue to normalise numbers, and
 * toTellaToPage maps each item through toTellaToItem. Another group formats sizes, counts, dates
 * and rounded numbers for display and picks a status-bar theme. A third group works with
 * kotlin-reflect descriptors, names and annotation visitors; writeAnnotation recurses into nested
 * annotations and uses toClassId for class literals. The companion holds no mutable state.
 */
package app.util3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.home.ActivityStatusBarStyle
import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundConfig
import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundType
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToPage
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToItemDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailCategoryAliasDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailLayoutBundleDto
import com.pelrarix.bwandroidvideo.externalsource.title.TitleSourceDto
import com.squareup.moshi.JsonDataException
import kotlin.random.Random
import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KType
import kotlin.reflect.full.createType
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.util.capitalizeDecapitalize.CapitalizeDecapitalizeKt
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow
import mapper.toModel
import parse.DataParseException
import retrofit2.HttpException
import swipe.SwipeDirection
import theme.StatusBarTheme
import theme.isLightColor
import titlesource.RuleTitleSource
import titlesource.SiteTitleSource
import titlesource.TitleSource

/**
 * Subclasses supply the four reflection lookups below; every helper callable without an instance
 * lives in the companion.
 */
abstract class AppUtils {

    abstract fun findConstructor(expectedClass: Class<*>): Constructor<*>

    abstract fun findMethodForField(valueClass: Class<*>, field: Field): Method?

    abstract fun getParameterNames(expectedClass: Class<*>): Array<String>

    abstract fun isKotlinClass(expectedClass: Class<*>): Boolean

    companion object {

        // Annotation argument values that the visitor takes as they are: boxed primitives, their
        // arrays, classes and strings.
        private val TYPES_ELIGIBLE_FOR_SIMPLE_VISIT: Set<Class<*>> = setOf(
            Integer::class.java, Character::class.java, java.lang.Byte::class.java, java.lang.Long::class.java,
            java.lang.Short::class.java, java.lang.Boolean::class.java, java.lang.Double::class.java,
            java.lang.Float::class.java, IntArray::class.java, CharArray::class.java, ByteArray::class.java,
            LongArray::class.java, ShortArray::class.java, BooleanArray::class.java, DoubleArray::class.java,
            FloatArray::class.java, Class::class.java, String::class.java,
        )

        /**
         * Checks ASCII capitals only, so letters outside A to Z, accented capitals included, count
         * as not upper case.
         */
        private fun isUpperCaseCharAt(text: String, index: Int): Boolean =
            text[index] in 'A'..'Z'

        /**
         * Rule sources carry their rule id and URL under the kind "rule"; site sources put their
         * site id into the vodId slot under the kind "site".
         */
        fun toTitleSourceDto(t: TitleSource): TitleSourceDto =
            when (t) {
                is RuleTitleSource -> TitleSourceDto("rule", ruleId = t.ruleId, url = t.url)
                is SiteTitleSource -> TitleSourceDto("site", vodId = t.siteId)
            }

        /**
         * Null gives an empty list, and blank pieces are dropped after trimming, so " a, ,b" gives
         * [a, b].
         */
        fun splitCommaList(raw: String?): List<String> =
            raw.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

        /**
         * Strings pass through unchanged; numbers are kept only when they hold a whole value, so
         * 3.0 gives "3" and 3.5 gives null. NaN fails the floor comparison and infinities are
         * rejected explicitly, so both give null. Any other type gives null.
         */
        fun asStringValue(value: Any?): String? =
            when (value) {
                is String -> value
                is Number -> {
                    val doubleValue = value.toDouble()
                    if (doubleValue == floor(doubleValue) && !doubleValue.isInfinite()) {
                        doubleValue.toLong().toString()
                    } else {
                        null
                    }
                }
                else -> null
            }

        /**
         * Anything but a map gives null instead of throwing. Blank version or layout ids become
         * null, and "unchanged" is true only for a real Boolean true, not for the string "true".
         */
        fun parseLayoutBundle(value: Any?): DetailLayoutBundleDto? {
            val root = value as? Map<*, *> ?: return null
            return DetailLayoutBundleDto(
                version = asStringValue(root["version"])?.trim()?.takeIf { it.isNotEmpty() },
                unchanged = root["unchanged"] == true,
                globalLayoutId = asStringValue(root["global_layout_id"])?.trim()?.takeIf { it.isNotEmpty() },
                layouts = (root["layouts"] as? Map<*, *>)
                    .orEmpty()
                    .entries
                    .mapNotNull { (key, value) ->
                        val mapKey = key as? String ?: return@mapNotNull null
                        // Layout values are kept raw; only entries whose key is a String survive.
                        mapKey to value
                    }
                    .toMap(),
                categoryLayouts = toStringMap(root["category_layouts"]),
                vodLayouts = toStringMap(root["vod_layouts"]),
                categoryAliases = (root["category_aliases"] as? List<*>)
                    .orEmpty()
                    .mapNotNull { it as? Map<*, *> }
                    .map { alias ->
                        DetailCategoryAliasDto(
                            typeId = asStringValue(alias["type_id"])?.trim()?.toIntOrNull(),
                            names = (alias["names"] as? List<*>)
                                .orEmpty()
                                .mapNotNull { it as? String },
                        )
                    },
                preview = root["preview"],
            )
        }

        /**
         * The network check comes first, so an IOException whose message is set still gets the
         * fixed network text. Parse and JSON data errors get the generic text, and any other error
         * shows its own message, falling back to that same generic text when the message is null.
         */
        fun getErrorMessage(t: Throwable): String {
            return when {
                isNetworkError(t) -> "网络异常，请稍后重试"
                t is DataParseException -> "出了点问题，请稍后重试"
                t is JsonDataException -> "出了点问题，请稍后重试"
                else -> t.message ?: "出了点问题，请稍后重试"
            }
        }

        /**
         * Besides a direct IOException, only an IOException one level down in the cause chain
         * counts; HTTP error responses always count as network errors.
         */
        fun isNetworkError(t: Throwable): Boolean =
            t is IOException ||
                t.cause is IOException ||
                t is HttpException

        /**
         * Builds one feed item from a recommendation entry, preferring the entry's own fields and
         * falling back to the nested video info.
         */
        fun toTellaToItem(dto: TellaToItemDto): TellaToItem {
            val vodInfo = dto.vodInfo
            // An empty content string falls through to the blurb just as null does; with neither
            // present the synopsis is "".
            val fullContent = vodInfo.vodContent?.takeIf { it.isNotEmpty() }
                ?: vodInfo.vodBlurb
                ?: ""
            val playSources = vodInfo.vodUrlWithPlayer.orEmpty().map { it.toModel() }
            // Picks the source whose code equals the entry's playFrom, else the first source, else
            // null when the list is empty.
            val selectedSource = playSources.firstOrNull { it.code == dto.playFrom } ?: playSources.firstOrNull()
            // The incoming index is 1-based and the result 0-based: 3 becomes 2, a missing index
            // falls back to 1 and becomes 0, and 0 or less is clamped to 0.
            val resolvedEpisodeIndex = (dto.episodeIndex ?: (vodInfo.episodeIndex ?: 1)).minus(1).coerceAtLeast(0)
            return TellaToItem(
                id = vodInfo.vodId,
                seriesId = vodInfo.vodId,
                categoryId = vodInfo.typeId,
                playFrom = dto.playFrom,
                playUrl = dto.playUrl,
                posterUrl = vodInfo.vodPic,
                seriesTitle = vodInfo.vodName,
                episodeText = "",
                synopsis = fullContent,
                totalEpisodeText = vodInfo.vodRemarks.orEmpty(),
                actors = splitCommaList(vodInfo.vodActor),
                tags = splitCommaList(vodInfo.vodTag),
                likeCount = dto.likeCount,
                commentCount = dto.commentCount,
                shareCount = dto.shareCount,
                isLiked = dto.isLiked,
                isFollowed = dto.isFollowed,
                recommendReason = dto.reason.orEmpty(),
                episodeTotal = dto.episodeTotal ?: vodInfo.episodeTotal ?: 0,
                playSources = playSources,
                playSource = selectedSource,
                startEpisodeIndex = resolvedEpisodeIndex,
            )
        }

        /**
         * Paging fields are copied as given; each item goes through toTellaToItem.
         */
        fun toTellaToPage(dto: TellaToRecommendDto): TellaToPage =
            TellaToPage(
                items = dto.items.map { toTellaToItem(it) },
                nextCursor = dto.nextCursor,
                hasMore = dto.hasMore,
            )

        /**
         * Uses 1024 per step, and "%.0f" rounds, so 1536 bytes gives "2K", 1023 gives "1023B", and
         * zero or negative sizes give "0B".
         */
        fun formatFileSize(bytes: Long): String {
            if (bytes <= 0) return "0B"
            val b = bytes.toDouble()
            val kb = b / 1024.0
            val mb = kb / 1024.0
            val gb = mb / 1024.0
            return when {
                gb >= 1.0 -> String.format(Locale.US, "%.0fG", gb)
                mb >= 1.0 -> String.format(Locale.US, "%.0fM", mb)
                kb >= 1.0 -> String.format(Locale.US, "%.0fK", kb)
                else -> "${bytes}B"
            }
        }

        /**
         * Compares calendar days in the default time zone, not 24-hour spans, so a time late
         * yesterday shows as yesterday even if it is only minutes old.
         */
        fun formatRelativeDate(context: Context, createTime: Long, nowMs: Long): String {
            // The zone offset taken at nowMs is applied to both times, so a DST change between the
            // two can move the day boundary by the size of that shift.
            val tzOffsetMs = TimeZone.getDefault().getOffset(nowMs)
            val nowDay = (nowMs + tzOffsetMs) / 86_400_000L
            val createDay = (createTime + tzOffsetMs) / 86_400_000L
            // Example: with offset 0 and nowMs 172800000 (day 2), a createTime of 90000000 is day
            // 1, so diffDays is 1. A future createTime makes diffDays negative and still shows
            // today.
            val diffDays = (nowDay - createDay).toInt()
            return when {
                diffDays <= 0 -> context.getString(R.string.string_common_today)
                diffDays == 1 -> context.getString(R.string.string_common_yesterday)
                else -> SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(createTime))
            }
        }

        /**
         * Takes seconds, not milliseconds; zero or negative values give an empty string instead of
         * a 1970 date.
         */
        fun formatTimestamp(seconds: Long): String {
            if (seconds <= 0) return ""
            return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(seconds * 1000))
        }

        /**
         * Reports each element of a runtime annotation instance to a visitor by calling every
         * declared method of the annotation type on the instance, then ends the visitor.
         */
        fun writeAnnotation(builder: KotlinJvmBinaryClass.AnnotationArgumentVisitor, arg: Annotation, expectedClass: Class<*>) {
            expectedClass.declaredMethods.forEach { method ->
                val value = try {
                    // Elements this code is not allowed to invoke are skipped rather than failing
                    // the whole annotation.
                    method.invoke(arg)!!
                } catch (_: IllegalAccessException) {
                    return@forEach
                }
                val argumentName = Name.identifier(method.name)
                val argumentClass = value::class.java
                when {
                    // A Class value is checked before the simple-type set, so class values always
                    // become class literals through toClassId.
                    argumentClass == Class::class.java -> {
                        builder.visitClassLiteral(argumentName, toClassId(value as Class<*>))
                    }

                    argumentClass in TYPES_ELIGIBLE_FOR_SIMPLE_VISIT -> {
                        builder.visit(argumentName, value)
                    }

                    Enum::class.java.isAssignableFrom(argumentClass) -> {
                        // An enum constant with its own body is an anonymous subclass, so its
                        // enclosing class is used to reach the real enum type.
                        val enumClass = if (argumentClass.isEnum) argumentClass else argumentClass.enclosingClass
                        builder.visitEnum(argumentName, ReflectClassUtilKt.getClassId(enumClass), Name.identifier((value as Enum<*>).name))
                    }

                    Annotation::class.java.isAssignableFrom(argumentClass) -> {
                        // A runtime annotation instance implements exactly one interface, the
                        // annotation type; single() throws if that does not hold.
                        val annotationInterface = argumentClass.interfaces.single()
                        // A null nested visitor means the consumer does not want this annotation,
                        // so its contents are not walked.
                        builder.visitAnnotation(argumentName, ReflectClassUtilKt.getClassId(annotationInterface))?.let { annotationBuilder ->
                            writeAnnotation(annotationBuilder, value as Annotation, annotationInterface)
                        }
                    }

                    else -> {
                        // Values that are not arrays and match no case above throw, rather than
                        // being dropped silently.
                        if (!argumentClass.isArray) {
                            throw UnsupportedOperationException("Unsupported annotation argument value ($argumentClass): $value")
                        }
                        builder.visitArray(argumentName)?.let { argumentBuilder ->
                            val argumentComponentType = argumentClass.componentType
                            when {
                                // Array elements are dispatched on the declared component type,
                                // not on each element's own class.
                                argumentComponentType.isEnum -> {
                                    val enumClassId = ReflectClassUtilKt.getClassId(argumentComponentType)
                                    (value as Array<*>).forEach { element ->
                                        argumentBuilder.visitEnum(enumClassId, Name.identifier((element as Enum<*>).name))
                                    }
                                }

                                argumentComponentType == Class::class.java -> {
                                    (value as Array<*>).forEach { element ->
                                        argumentBuilder.visitClassLiteral(toClassId(element as Class<*>))
                                    }
                                }

                                Annotation::class.java.isAssignableFrom(argumentComponentType) -> {
                                    (value as Array<*>).forEach { element ->
                                        argumentBuilder.visitAnnotation(ReflectClassUtilKt.getClassId(argumentComponentType))?.let { elementBuilder ->
                                            writeAnnotation(elementBuilder, element as Annotation, argumentComponentType)
                                        }
                                    }
                                }

                                else -> {
                                    (value as Array<*>).forEach { element ->
                                        argumentBuilder.visit(element)
                                    }
                                }
                            }
                            // Each array visitor is ended after its elements; the outer visitor is
                            // ended once, after all elements.
                            argumentBuilder.visitEnd()
                        }
                    }
                }
            }
            builder.visitEnd()
        }

        /**
         * Strips a prefix from an identifier such as an accessor name, turning the rest into lower
         * camel case, and returns null when the name does not qualify.
         */
        fun removeNamePrefix(
            sourceNameForDebugging: Name,
            prefix: String,
            forceLowerCamelCase: Boolean = true,
            newName: String? = null,
        ): Name? {
            if (!sourceNameForDebugging.isSpecial) {
                val identifier = sourceNameForDebugging.identifier
                // The character after the prefix must not be a lowercase ASCII letter, so
                // "getaway" with prefix "get" is rejected while "getValue" and "get_x" pass; a
                // name equal to the prefix is rejected too.
                if (identifier.startsWith(prefix) && identifier.length != prefix.length &&
                    identifier[prefix.length] !in 'a'..'z'
                ) {
                    if (newName != null) {
                        // With newName set, newName simply replaces the prefix with no case change
                        // and no identifier check.
                        return Name.identifier(newName + identifier.removePrefix(prefix))
                    }
                    if (!forceLowerCamelCase) {
                        // With lowercasing off, the original name is returned unchanged, prefix
                        // included.
                        return sourceNameForDebugging
                    }
                    val withoutPrefix = identifier.removePrefix(prefix)
                    val lowerCamelCase = when {
                        withoutPrefix.isEmpty() -> withoutPrefix
                        !isUpperCaseCharAt(withoutPrefix, 0) -> withoutPrefix
                        // Example: "getURLValue" with prefix "get" leaves "URLValue"; the first
                        // non-capital is at index 4, so "URL" is lowercased to "url" and "Value"
                        // kept, giving "urlValue". An all-capital rest such as "URL" becomes
                        // "url".
                        withoutPrefix.length != 1 && isUpperCaseCharAt(withoutPrefix, 1) -> {
                            // 连续的大写前缀整体转小写，只保留最后一个大写字母作为下一个单词的开头
                            val indexOfFirst = withoutPrefix.indices.firstOrNull { !isUpperCaseCharAt(withoutPrefix, it) }
                            if (indexOfFirst != null) {
                                CapitalizeDecapitalizeKt.toLowerCaseAsciiOnly(withoutPrefix.substring(0, indexOfFirst - 1)) + withoutPrefix.substring(indexOfFirst - 1)
                            } else {
                                CapitalizeDecapitalizeKt.toLowerCaseAsciiOnly(withoutPrefix)
                            }
                        }
                        else -> {
                            // A single capital like "X" from "getX" becomes "x".
                            val first = withoutPrefix[0]
                            if (first in 'A'..'Z') "${first.lowercaseChar()}${withoutPrefix.substring(1)}" else withoutPrefix
                        }
                    }
                    // Returns the new name only if it is a valid identifier; otherwise falls through to
                    // null.
                    if (Name.isValidIdentifier(lowerCamelCase)) {
                        return Name.identifier(lowerCamelCase)
                    }
                }
            }
            return null
        }

        /**
         * Returns a uniform value over an inclusive range; an empty range throws
         * IllegalArgumentException.
         */
        fun randomInRange(random: Random, range: IntRange): Int {
            require(!range.isEmpty()) { "Cannot get random in empty range: $range" }
            val first = range.first
            val last = range.last
            // 上界为 Int.MAX_VALUE 时无法 +1，改为整体下移一位后再补回
            return when {
                last < Int.MAX_VALUE -> random.nextInt(first, last + 1)
                // Example: for 5..Int.MAX_VALUE the call draws from 4 until MAX_VALUE and adds 1,
                // covering 5 to MAX_VALUE.
                first > Int.MIN_VALUE -> random.nextInt(first - 1, last) + 1
                else -> random.nextInt()
            }
        }

        /**
         * Uses the Java class name when the Kotlin class maps to one, so a mapped built-in yields
         * the Java internal name; otherwise the descriptor's own internal name is computed. The
         * suffix is appended after a dot.
         */
        fun getInternalName(classDescriptor: ClassDescriptor, nameSuffix: String): String {
            val classId = JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(DescriptorUtilsKt.getFqNameSafe(classDescriptor).toUnsafe())
            val internalName = if (classId != null) {
                JvmClassName.byClassId(classId).internalName
            } else {
                DescriptorBasedTypeSignatureMappingKt.computeInternalName(classDescriptor, TypeMappingConfigurationImpl.INSTANCE)
            }
            return "$internalName.$nameSuffix"
        }

        /**
         * Throws a NullPointerException for a null result; any non-null value passes.
         */
        fun checkNotNullReturn(result: Any?) {
            if (result == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Converts one sRGB channel in the 0 to 1 range to linear light: values up to 0.03928 are
         * scaled linearly, larger ones use the power curve, so 0.5 gives about 0.214.
         */
        fun srgbToLinear(channel: Double): Double {
            return if (channel <= 0.03928) channel / 12.92 else ((channel + 0.055) / 1.055).pow(2.4)
        }

        /**
         * Clamps values beyond the Int range to its limits instead of wrapping. Math.round rounds
         * halves up toward positive infinity, so 2.5 gives 3 and -2.5 gives -2; NaN throws.
         */
        fun roundToInt(value: Double): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            return when {
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(value).toInt()
            }
        }

        /**
         * Math.round on a Float already saturates at the Int limits, so only NaN needs checking.
         */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            return Math.round(value)
        }

        /**
         * Same half-up rounding as roundToInt, but to Long; NaN throws.
         */
        fun roundToLong(number: Double): Long {
            require(!number.isNaN()) { "Cannot round NaN value." }
            return Math.round(number)
        }

        /**
         * Strips array layers to count their depth, then builds a class literal id for the
         * innermost type.
         */
        fun toClassId(expectedClass: Class<*>): ClassLiteralValue {
            var arrayNestedness = 0
            var klass = expectedClass
            while (true) {
                if (!klass.isArray) break
                arrayNestedness++
                klass = klass.componentType
            }

            if (klass.isPrimitive) {
                // void maps to Unit.
                if (klass == Void.TYPE) {
                    return ClassLiteralValue(ClassId.topLevel(StandardNames.FqNames.unit.toSafe()), arrayNestedness)
                }

                val primitiveType = JvmPrimitiveType.get(klass.name).primitiveType
                // For primitive element types one dimension is folded into the id taken from
                // the primitive array type, so the count passed on is one lower.
                if (arrayNestedness > 0) {
                    // Example: int[][] has depth 2 and an int element, so the id is IntArray with
                    // depth 1.
                    return ClassLiteralValue(ClassId.topLevel(primitiveType.arrayTypeFqName), arrayNestedness - 1)
                }

                return ClassLiteralValue(ClassId.topLevel(primitiveType.typeFqName), arrayNestedness)
            }

            val classId = ReflectClassUtilKt.getClassId(klass)
            // Java classes with a Kotlin counterpart use the mapped id; others keep their own.
            val mappedClassId = JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(classId.asSingleFqName())
            // Example: java.lang.String maps to kotlin.String with the array depth kept.
            return ClassLiteralValue(mappedClassId ?: classId, arrayNestedness)
        }

        /**
         * Builds a comparator that tries the selectors in order and returns the first non-zero
         * result; at least one selector is required or it throws.
         */
        fun <T> allOf(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
            require(selectors.isNotEmpty())
            return Comparator { first, second ->
                for (selector in selectors) {
                    @Suppress("UNCHECKED_CAST")
                    val diff = compareNullable(
                        selector(first) as Comparable<Any?>?,
                        selector(second) as Comparable<Any?>?,
                    )
                    // Later selectors are evaluated only while earlier ones tie; nulls sort before
                    // non-null values through compareNullable.
                    if (diff != 0) return@Comparator diff
                }
                0
            }
        }

        /**
         * Depth-first search of the view tree; stops at the first RecyclerView found.
         */
        fun containsRecyclerView(target: View): Boolean {
            if (target is RecyclerView) return true
            if (target !is ViewGroup) return false

            for (i in 0 until target.childCount) {
                if (containsRecyclerView(target.getChildAt(i))) {
                    return true
                }
            }
            return false
        }

        /**
         * Right-to-left moves the view by minus its right edge, past the left edge; other
         * directions move it to the parent's right edge. Example: left 100 in a parent 1080 wide
         * gives 980; without a View parent the view's own right edge is used.
         */
        fun horizontalOffset(view: View, direction: SwipeDirection): Float = when (direction) {
            SwipeDirection.RIGHT_TO_LEFT -> -view.right.toFloat()
            else -> ((view.parent as? View)?.width ?: view.right).toFloat() - view.left
        }

        /**
         * Identical references, including two nulls, are equal; null sorts before any non-null
         * value.
         */
        @JvmStatic
        fun compareNullable(first: Comparable<Any?>?, second: Comparable<Any?>?): Int {
            if (first === second) return 0
            if (second == null) return 1
            if (first == null) return -1
            return first.compareTo(second)
        }

        // 取尾数位：非规格化数左移一位，规格化数补上隐含的最高位
        fun getMantissaBits(value: Double): Long {
            // Math.getExponent gives 1024 only for NaN and infinities, so those throw; zero and
            // subnormals pass.
            require(isNormalValue(value)) { "not a normal value" }
            val exponent = Math.getExponent(value)
            val mantissa = value.toRawBits() and 0xfffffffffffffL
            // Math.getExponent reports -1023 for zero and subnormals, which get no hidden bit and
            // are shifted left once; others get bit 52 set, so 1.0 yields 2^52.
            return if (exponent == -1023) mantissa shl 1 else mantissa or 0x10000000000000L
        }

        /**
         * True for every finite value, zero and subnormals included.
         */
        fun isNormalValue(value: Double): Boolean =
            Math.getExponent(value) <= 1023

        /**
         * Reads a count followed by that many big-endian ints; a count of zero or less reads
         * nothing more.
         */
        fun readIntArray(inputStream: InputStream): BuiltInsBinaryVersion {
            val dataInputStream = DataInputStream(inputStream)
            return BuiltInsBinaryVersion(*(1..dataInputStream.readInt()).map { dataInputStream.readInt() }.toIntArray())
        }

        /**
         * Halves go away from zero, so 2.5 gives 3 and -2.5 gives -3, unlike Math.round.
         */
        fun roundHalfAwayFromZero(value: Float): Int {
            val abs = floor((abs(value) + 0.5f).toDouble()).toInt()
            return if (value < 0f) -abs else abs
        }

        /**
         * Reads in chunks until read returns -1 and returns everything read; the reader is not
         * closed.
         */
        fun Reader.readFully(): String {
            val buffer = StringWriter()
            val written = CharArray(DEFAULT_BUFFER_SIZE)
            var bytesRead: Int
            while ((read(written).also { bytesRead = it }) >= 0) {
                buffer.write(written, 0, bytesRead)
            }
            return buffer.toString()
        }

        /**
         * Keeps only entries with a non-blank String key and a value that asStringValue turns into
         * a non-blank string, both trimmed. Example: {" a ": 2.0, "b": 2.5} gives {"a": "2"}. Keys
         * that collide after trimming keep the later value.
         */
        fun toStringMap(value: Any?): Map<String, String> =
            (value as? Map<*, *>).orEmpty().entries
                .mapNotNull { (entryKey, entryValue) ->
                    val normalizedKey = (entryKey as? String)?.trim()?.takeIf { it.isNotEmpty() }
                        ?: return@mapNotNull null
                    val normalizedValue = asStringValue(entryValue)?.trim()?.takeIf { it.isNotEmpty() }
                        ?: return@mapNotNull null
                    normalizedKey to normalizedValue
                }
                .toMap()

        /**
         * A light background gives the LIGHT theme and a dark one DARK; when the colour cannot be
         * judged the result is FOLLOW_SYSTEM.
         */
        fun resolveStatusBarTheme(
            backgroundConfig: ChannelBackgroundConfig?,
            backgroundToken: String?,
        ): StatusBarTheme {
            // Without a config the token alone decides.
            if (backgroundConfig == null) {
                return isLightColor(backgroundToken)?.let { if (it) StatusBarTheme.LIGHT else StatusBarTheme.DARK }
                    ?: StatusBarTheme.FOLLOW_SYSTEM
            }
            return when (backgroundConfig.type) {
                ChannelBackgroundType.COLOR -> isLightColor(backgroundConfig.color)?.let { if (it) StatusBarTheme.LIGHT else StatusBarTheme.DARK }
                    ?: StatusBarTheme.FOLLOW_SYSTEM
                // A gradient is judged by its start colour only.
                ChannelBackgroundType.GRADIENT -> isLightColor(backgroundConfig.gradientStart)?.let { if (it) StatusBarTheme.LIGHT else StatusBarTheme.DARK }
                    ?: StatusBarTheme.FOLLOW_SYSTEM
                ChannelBackgroundType.IMAGE -> when (backgroundConfig.statusBarStyle) {
                    // For image backgrounds the declared style decides: a DARK style gives the
                    // LIGHT theme, and a LIGHT style gives DARK only when the status bar is
                    // immersive.
                    ActivityStatusBarStyle.DARK -> StatusBarTheme.LIGHT
                    ActivityStatusBarStyle.LIGHT -> if (backgroundConfig.immersiveStatusBar) StatusBarTheme.DARK else StatusBarTheme.FOLLOW_SYSTEM
                }
            }
        }

        /**
         * Returns the larger Dp; on a tie the receiver is returned.
         */
        fun Dp.maxDp(other: Dp): Dp =
            if (this < other) other else this

        /**
         * The block runs lazily: each hasNext or next call resumes it until its next yield.
         */
        fun <T> createCoroutineScope(
            block: suspend SequenceScope<T>.() -> Unit,
        ): Iterator<T> = iterator(block)

        /**
         * Pairs new types with old parameters by position; when the lists differ in length the
         * extra items of the longer one are ignored.
         */
        fun copyValueParameters(
            newValueParameterTypes: List<KotlinType>,
            oldValueParameters: Collection<ValueParameterDescriptorImpl>,
            newOwner: CallableDescriptor,
        ): List<ValueParameterDescriptorImpl> =
            newValueParameterTypes.zip(oldValueParameters).map { (newType, oldValueParameter) ->
                ValueParameterDescriptorImpl(
                    newOwner,
                    null,
                    oldValueParameter.index,
                    oldValueParameter.annotations,
                    oldValueParameter.name,
                    newType,
                    oldValueParameter.declaresDefaultValue(),
                    oldValueParameter.isCrossinline,
                    oldValueParameter.isNoinline,
                    if (oldValueParameter.varargElementType != null) DescriptorUtilsKt.getBuiltIns(newOwner).getArrayElementType(newType) else null,
                    oldValueParameter.source,
                )
            }

        /**
         * 格式化数量
         * - 小于 10000 显示完整数字
         * - 大于等于 10000 以万为单位，保留 1 位小数
         */
        fun formatCount(context: Context, count: Int): String {
            // Negative counts show as 0.
            val safeCount = count.coerceAtLeast(0)
            if (safeCount < 10000) {
                return safeCount.toString()
            }
            // Example: 12345 gives 1.2345 formatted as "1.2"; 99999 rounds up to "10.0".
            val wan = safeCount / 10000.0
            return context.getString(R.string.string_count_in_wan_format, String.format(Locale.US, "%.1f", wan))
        }

        // 沿超类链查找最近的类或枚举类，返回其静态作用域
        fun findContainerSource(origin: ClassDescriptor): LazyJavaStaticClassScope? {
            // Takes the first direct supertype that is a class or enum class, skipping Any.
            val nearestClass = origin.defaultType.constructor.supertypes
                .firstNotNullOfOrNull { type ->
                    if (KotlinBuiltIns.isAnyOrNullableAny(type)) return@firstNotNullOfOrNull null

                    val descriptor = type.constructor.declarationDescriptor

                    if (descriptor is ClassDescriptor && (descriptor.kind == ClassKind.CLASS || descriptor.kind == ClassKind.ENUM_CLASS)) descriptor else null
                }

            // When the nearest class has no static scope of a lazy Java class, the search repeats from that class; null
            // when no supertype qualifies.
            return (nearestClass?.staticScope as? LazyJavaStaticClassScope) ?: nearestClass?.let { findContainerSource(it) }
        }

        /**
         * True only for a companion object whose outer class is in the companion-object mapping's
         * class id set.
         */
        fun isSpecialClass(descriptor: ClassDescriptor): Boolean =
            DescriptorUtils.isCompanionObject(descriptor) && DescriptorUtilsKt.getClassId(descriptor)?.outerClassId in CompanionObjectMapping.INSTANCE.classIds

        fun LookupTracker.recordLookup(from: LookupLocation, scopeOwner: PackageFragmentDescriptor, name: Name) {
            (scopeOwner as PackageFragmentDescriptorImpl).fqName.asString()
            name.asString()
        }

        fun createClassType(
            element: KClassifier,
            arguments: List<KTypeProjection>,
            isNullable: Boolean,
            annotations: List<Annotation>,
        ): KType =
            // kotlin-reflect's own createType: the argument count must match the classifier's type
            // parameters, and a projection without variance is a star projection.
            element.createType(arguments, isNullable, annotations)

        /**
         * 计算每个位置相对当前位置的环形偏移量，只保留偏移绝对值不超过 3 的位置。
         *
         * @param currentPosition 当前中心位置。
         * @param actualItemCount 条目数。
         */
        fun computeCircularOffsets(currentPosition: Float, actualItemCount: Int): List<Pair<Int, Float>> {
            // Example: 10 items with current 1.5 gives -1.5 for position 0 and -2.5 for position
            // 9, since 7.5 exceeds half the count and wraps.
            return (0 until actualItemCount).map { position ->
                val offset = if (actualItemCount <= 0) 0f else {
                    val totalCount = actualItemCount.toFloat()
                    // The Kotlin float remainder keeps the sign of the dividend, so delta starts
                    // in the open range from minus the count to the count and the two checks fold
                    // it into (-count/2, count/2].
                    var delta = (position - currentPosition) % totalCount
                    if (delta > totalCount / 2f) delta -= totalCount
                    if (delta <= -totalCount / 2f) delta += totalCount
                    delta
                }
                // Positions farther than 3 are dropped, and the rest are ordered farthest first.
                position to offset
            }.filter { (_, offset) ->
                abs(offset) <= 3f
            }.sortedByDescending { abs(it.second) }
        }

        @JvmStatic
        fun checkRequiredSet(expectedClass: Class<*>, field: Any?) {
            // Throws IllegalStateException naming the class when the value is null.
            if (field == null) {
                throw IllegalStateException("${expectedClass.canonicalName} must be set")
            }
        }
    }
}
