/*
 * Gathers top-level helpers for the player, networking and kotlin-reflect internals. The player
 * and networking helpers build player skin config, attach watermark controllers, hash requests
 * into hex keys, parse hit-tester JSON and create channels. Other helpers run argument, state and
 * index checks and operate on single coroutine-context elements. The reflection helpers work
 * together: mapTypeToJvm recurses through suspend, inline, array, type-parameter and alias types
 * and names classes through internalNameOf, while both override entry points delegate to
 * resolveOverrides. Null arguments to the override and annotation-parameter functions go to
 * reportNullArgument, whose index picks the message, and jvmTypeFactory is looked up reflectively
 * once, when the file class initializes.
 */
@file:JvmName("VideoUtilsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.client

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.anythink.core.api.AdError
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlayerSkinConfig
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget
import com.pelrarix.bwandroidvideo.data.dto.videodetail.PlayerSkinDto
import com.pelrarix.bwandroidvideo.ui.common.watermark.PlayerWatermarkView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import com.squareup.moshi.JsonDataException
import dagger.hilt.android.EntryPointAccessors
import app.watermark.util.PlayerWatermarkController
import app.watermark.util.WatermarkEntryPoint
import videomode.WatermarkMode
import ads.loader.AdError2
import media.hls.ByteRange
import app.media.hls.HexTable
import app.common.helpers.Helpers
import ui.FontWeight
import ui.FontSpan
import app.h5.deferred.HitTester
import app.h5.deferred.CanvasRect
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import app.media.helpers.AppUtils
import app.session2.OriginHolder
import com.google.common.base.Strings
import kotlin.collections.builders.SetBuilder
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.FunctionTypesKt
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.builtins.SuspendFunctionTypesKt
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeErrorReporter
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmTypeFactory
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.SpecialNames
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.ExpandedTypeUtilsKt
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.FunctionsKt
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Collections

@JvmField
var appContext: Context? = null

@JvmField
var primaryFlag: Boolean? = null

/**
 * Volatile, so a value written on one thread is seen by reads on other threads; it starts at 0.
 */
@Volatile
@JvmField
var pendingResumeMs: Long = 0L

@JvmField
var secondaryFlag: Boolean? = null

/**
 * Only the first annotation whose class resolves, through its ClassId, to fqName is wrapped; an
 * empty array or no match gives null.
 */
fun findAnnotation(annotations: Array<out Annotation>, fqName: FqName): ReflectJavaAnnotation? =
	annotations.firstOrNull { ReflectClassUtilKt.getClassId(it.annotationClass.java).asSingleFqName() == fqName }
		?.let { ReflectJavaAnnotation(it) }

/**
 * A single element behaves as a one-element context, so folding applies operation exactly once, to
 * initial and element.
 */
fun <R> foldContextElement(
	element: CoroutineContext.Element,
	initial: R,
	operation: (R, CoroutineContext.Element) -> R,
): R = operation(initial, element)

/**
 * Any zero becomes "0" (for example 0.00), and other values drop trailing zeros and print without
 * an exponent, so 1.500 gives "1.5" and 1E+3 gives "1000".
 */
fun toPlainNumberString(value: BigDecimal): String {
	val decimal = if (value.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else value.stripTrailingZeros()
	return if (decimal.signum() == 0) "0" else decimal.toPlainString()
}

/**
 * A null DTO gives null, and each field is parsed on its own, so one bad colour does not discard
 * the others.
 */
fun toPlayerSkinConfig(dto: PlayerSkinDto?): PlayerSkinConfig? {
	if (dto == null) return null
	val traceColor = AppUtils.parseColorHex(dto.traceColor)
	// 拖动条渐变至少需要两个有效颜色
	val dragColors = dto.dragColors
		?.mapNotNull { AppUtils.parseColorHex(it) }
		?.takeIf { it.size >= 2 }
		?: emptyList()
	val thumbColor = AppUtils.parseColorHex(dto.thumbColor)
	// A null or blank URL becomes "", which the when below keeps as "" so that it counts as unset.
	val thumbImage = dto.thumbImageUrl?.trim().orEmpty()
	// Absolute http or https URLs are kept as they are, and relative ones are prefixed with
	// OriginHolder.origin, for example "/img/t.png" becomes origin + "/img/t.png"; a fixed
	// placeholder host stands in when no origin is set.
	val thumbImageUrl = when {
		thumbImage.isEmpty() -> ""
		thumbImage.startsWith("http://") || thumbImage.startsWith("https://") -> thumbImage
		else -> (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + thumbImage
	}
	val config = PlayerSkinConfig(traceColor, dragColors, thumbColor, thumbImageUrl)
	// Null is returned unless at least one field survived parsing; for example, a DTO with only
	// one valid drag colour yields null, because the list is emptied below two colours.
	return if (config.traceColor != null || config.dragColors.isNotEmpty() || config.thumbColor != null ||
		config.thumbImageUrl.isNotEmpty()
	) config else null
}

/**
 * Matches on key equality only, so any other key gives null, as with a one-element context.
 */
fun getContextElement(
	element: CoroutineContext.Element,
	key: CoroutineContext.Key<*>,
): CoroutineContext.Element? = if (element.key == key) element else null

/**
 * reportNullArgument never returns, so the lines below see both arguments as non-null; indexes 19
 * and 20 name the parameter in its message.
 */
fun getAnnotationParameterByName(name: Name?, annotationClass: ClassDescriptor?): ValueParameterDescriptor? {
	if (name == null) reportNullArgument(19)
	if (annotationClass == null) reportNullArgument(20)
	val constructors = annotationClass.constructors
	// Only annotation classes with exactly one constructor are searched, and any other count gives
	// null.
	if (constructors.size != 1) return null
	for (parameter in constructors.iterator().next().valueParameters) {
		if (parameter.name == name) return parameter
	}
	return null
}

/**
 * The list is presized to the array length and keeps annotation order.
 */
fun Array<out Annotation>.toAnnotationList(): ArrayList<ReflectJavaAnnotation> {
	val result = ArrayList<ReflectJavaAnnotation>(size)
	for (annotation in this) result += ReflectJavaAnnotation(annotation)
	return result
}

/**
 * The cheap short-name filter runs first, then a direct fqName match that must also take no value
 * parameters, then a recursive check of overridden descriptors.
 */
fun hasSpecialBuiltinSignature(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
	if (!BuiltinSpecialProperties.INSTANCE.getSPECIAL_SHORT_NAMES().contains(callableMemberDescriptor.name)) return false
	if (DescriptorUtilsKt.fqNameOrNull(callableMemberDescriptor) in BuiltinSpecialProperties.INSTANCE.getSPECIAL_FQ_NAMES() && callableMemberDescriptor.valueParameters.isEmpty()) return true
	// Members outside the built-ins that fail the direct match return false without walking their
	// overrides.
	if (!KotlinBuiltIns.isBuiltIn(callableMemberDescriptor)) return false
	// 任一被覆盖的声明满足条件即可
	return callableMemberDescriptor.overriddenDescriptors.any { hasSpecialBuiltinSignature(it) }
}

/** 已绑定则跳过，避免重复创建控制器。 */
fun BWVideoDetailPlayer.attachWatermark(source: WatermarkMode) {
	// Without the effect view, nothing is attached.
	val watermarkView = findViewById<PlayerWatermarkView>(R.id.playerEffectView) ?: return
	// The view's tag under this key holds the controller, and its presence marks the player as
	// already bound.
	if (watermarkView.getTag(2131365694) is PlayerWatermarkController) return
	val appContext = context.applicationContext
	// The repository comes from the Hilt entry point on the application context, so it does not
	// depend on the player's own context.
	val repository = EntryPointAccessors
		.fromApplication(appContext, WatermarkEntryPoint::class.java)
		.playerWatermarkRepository()
	val controller = PlayerWatermarkController(
		this,
		watermarkView,
		source,
		repository.config,
	)
	watermarkView.setTag(2131365694, controller)
	// The listener only receives future attach and detach changes, so a player that is already
	// attached gets the attach callback called directly below.
	addOnAttachStateChangeListener(controller)
	if (isAttachedToWindow) {
		controller.onViewAttachedToWindow(this)
	}
}

/** 由 URL、按小写名排序的请求头和可选字节范围计算 SHA-256 十六进制键 */
fun computeRequestHash(
	url: String,
	headers: Map<String, String>,
	range: ByteRange?,
): String {
	// Builds the canonical text: the URL, one "\nname:value" line per header sorted by lowercase
	// name, then "\n@offset+length" when a range is given; url "u", headers {B=2, a=1} and range
	// (10, 5) give "u\na:1\nb:2\n@10+5".
	val sb = StringBuilder(url)
	for ((k, v) in headers.entries.map { it.key.lowercase() to it.value }.sortedBy { it.first }) {
		sb.append('\n').append(k).append(':').append(v)
	}
	if (range != null) sb.append("\n@").append(range.offset).append('+').append(range.length)
	val digest = java.security.MessageDigest.getInstance("SHA-256")
		.digest(sb.toString().toByteArray(Charsets.UTF_8))
	// Each digest byte becomes two hex digits, high nibble first, so a 32-byte SHA-256 digest
	// gives 64 characters.
	val hex = CharArray(digest.size * 2)
	val digits = HexTable.DIGITS
	for (i in digest.indices) {
		// Masking turns signed bytes into 0..255, for example -85 becomes 171, which is nibbles 10
		// and 11 and indexes digits[10] and then digits[11].
		val b = digest[i].toInt() and 0xFF
		hex[i * 2] = digits[b ushr 4]
		hex[i * 2 + 1] = digits[b and 0x0F]
	}
	return String(hex)
}

// kotlin-reflect's JvmType factory object is package-private in the library jar, so it is reached
// through its INSTANCE field.
@Suppress("UNCHECKED_CAST")
private val jvmTypeFactory: JvmTypeFactory<JvmType> =
	Class.forName("kotlin.reflect.jvm.internal.impl.load.kotlin.JvmTypeFactoryImpl").getField("INSTANCE").apply { isAccessible = true }.get(null) as JvmTypeFactory<JvmType>

/** 把 Kotlin 类型映射为 JVM 类型描述，需要时回调泛型写入 */
fun mapTypeToJvm(
	kotlinType: KotlinType,
	mode: TypeMappingMode,
	writeGenericType: Function3<Any?, Any?, Any?, Any?>,
): Any {
	// Kept under this name so that internalNameOf receives the factory as its configuration.
	val configuration = jvmTypeFactory
	if (FunctionTypesKt.isSuspendFunctionType(kotlinType)) {
		// 挂起函数类型先转换为普通函数类型再映射
		return mapTypeToJvm(SuspendFunctionTypesKt.transformSuspendFunctionToRuntimeFunctionType(kotlinType), mode, writeGenericType)
	}
	val typeSystem = SimpleClassicTypeSystemContext.INSTANCE
	val typeConstructor = typeSystem.typeConstructor(kotlinType as KotlinTypeMarker)
	val isClassConstructor = typeSystem.isClassTypeConstructor(typeConstructor)
	// mapped stays null unless the resolve block finds a direct mapping for a class constructor:
	// primitives, primitive arrays or kotlin-package classes with a Java counterpart. Null falls
	// through to the general descriptor cases below.
	var mapped: Any? = null
	run resolve@{
		if (!isClassConstructor) return@resolve
		if (typeConstructor !is TypeConstructor) {
			throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}")
		}
		// For example, Int maps to primitive int, while Int? or an enhanced-nullability Int maps
		// to its box.
		val primitiveType = KotlinBuiltIns.getPrimitiveType(typeConstructor.declarationDescriptor as ClassDescriptor)
		if (primitiveType != null) {
			val jvmPrimitive = jvmTypeFactory.createPrimitiveType(primitiveType)
			// The primitive is marked nullable for nullable types or types with enhanced nullability.
			val nullable = typeSystem.isNullableType(kotlinType) ||
				typeSystem.hasAnnotation(kotlinType, JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
			mapped = TypeSignatureMappingKt.boxTypeIfNeeded(jvmTypeFactory, jvmPrimitive, nullable)
			return@resolve
		}
		// Primitive arrays map straight to a descriptor, for example IntArray to "[I".
		val primitiveArrayType = KotlinBuiltIns.getPrimitiveArrayType(typeConstructor.declarationDescriptor as ClassDescriptor)
		if (primitiveArrayType != null) {
			val arrayElement = JvmPrimitiveType.get(primitiveArrayType)
			mapped = jvmTypeFactory.createFromString("[" + arrayElement.desc)
			return@resolve
		}
		val descriptor = typeConstructor.declarationDescriptor
		// Kotlin-package classes with a Java counterpart map to that class's internal name, for
		// example kotlin.String to java/lang/String.
		if (descriptor != null && KotlinBuiltIns.isUnderKotlinPackage(descriptor)) {
			val fqName = DescriptorUtilsKt.getFqNameUnsafe(typeConstructor.declarationDescriptor as ClassDescriptor)
			val classId = JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(fqName)
			if (classId != null) {
				// 可变集合映射只在允许时生效
				if (!mode.kotlinCollectionsToJavaCollections && JavaToKotlinClassMap.INSTANCE.mutabilityMappings.any { it.getJavaClass() == classId }) return@resolve
				mapped = jvmTypeFactory.createObjectType(JvmClassName.byClassId(classId).internalName)
			}
		}
	}
	// Every mapped value is boxed per needPrimitiveBoxing and reported to writeGenericType before
	// it is returned.
	if (mapped != null) {
		val boxed = TypeSignatureMappingKt.boxTypeIfNeeded(jvmTypeFactory, mapped as JvmType, mode.needPrimitiveBoxing)
		writeGenericType.invoke(kotlinType, boxed, mode)
		return boxed
	}
	val constructor = kotlinType.constructor
	// Intersection types map through their alternative type, with arguments replaced by star
	// projections, and an intersection without an alternative fails with an assertion.
	if (constructor is IntersectionTypeConstructor) {
		val alternative = constructor.getAlternativeType()
			?: throw AssertionError(
				"There should be no intersection type in existing descriptors, but found: " +
					constructor.supertypes.joinToString(),
			)
		return mapTypeToJvm(TypeUtilsKt.replaceArgumentsWithStarProjections(alternative), mode, writeGenericType)
	}
	// Every type that reaches the cases below must have a declaring descriptor, or an
	// UnsupportedOperationException is thrown.
	val descriptor = constructor.declarationDescriptor
		?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
	// Error types map to a placeholder class name instead of throwing.
	if (ErrorUtils.isError(descriptor)) {
		val errorType = jvmTypeFactory.createObjectType("error/NonExistentClass")
		descriptor as ClassDescriptor
		return errorType
	}
	val isClass = descriptor is ClassDescriptor
	// In annotation-parameter mode, array elements keep the caller's mode, and KClass maps to
	// java/lang/Class.
	val rawArrays = mode.isForAnnotationParameter
	// Array<T> needs exactly one argument, and the result is "[" plus the element descriptor; for
	// example, Array<String> gives "[Ljava/lang/String;".
	if (isClass && KotlinBuiltIns.isArray(kotlinType)) {
		if (kotlinType.arguments.size != 1) {
			throw UnsupportedOperationException("arrays must have one type argument")
		}
		val memberProjection = kotlinType.arguments[0]
		val memberType = memberProjection.type
		// An in-projected element maps to java/lang/Object without recursing.
		val elementType: Any = if (memberProjection.projectionKind == Variance.IN_VARIANCE) {
			jvmTypeFactory.createObjectType("java/lang/Object")
		} else {
			val projectionKind = memberProjection.projectionKind
			// Outside annotation-parameter mode, the element is mapped as a generic argument with
			// its projection kind.
			val elementMode = if (!rawArrays) {
				mode.toGenericArgumentMode(projectionKind, true)
			} else {
				mode
			}
			mapTypeToJvm(memberType, elementMode, writeGenericType)
		}
		return jvmTypeFactory.createFromString("[" + jvmTypeFactory.toString(elementType as JvmType))
	}
	if (isClass) {
		// The expanded type is remapped with inline-class wrapping set, so expansion is not
		// repeated.
		if (InlineClassesUtilsKt.isInlineClass(descriptor) && !mode.needInlineClassWrapping) {
			val expandedType = ExpandedTypeUtilsKt.computeExpandedTypeForInlineClass(typeSystem, kotlinType) as KotlinType?
			if (expandedType != null) {
				return mapTypeToJvm(
					expandedType,
					mode.wrapInlineClassesMode(),
					writeGenericType,
				)
			}
		}
		// In annotation-parameter mode, a KClass type maps to java.lang.Class instead of its own
		// class name.
		val jvmType = if (rawArrays && KotlinBuiltIns.isConstructedFromGivenClass(descriptor as ClassDescriptor, StandardNames.FqNames.kClass)) {
			jvmTypeFactory.javaLangClassType
		} else {
			var classDescriptor = descriptor as ClassDescriptor
			classDescriptor.original
			// 枚举条目映射到所属枚举类
			if (classDescriptor.kind == ClassKind.ENUM_ENTRY) {
				classDescriptor = classDescriptor.containingDeclaration as ClassDescriptor
			}
			// The name is built from the original descriptor, so substituted copies map to the
			// same internal name.
			jvmTypeFactory.createObjectType(internalNameOf(classDescriptor.original, configuration))
		}
		// Class types report their Kotlin type, the JVM type and the mode to writeGenericType so
		// the caller can record generic arguments.
		writeGenericType.invoke(kotlinType, jvmType, mode)
		return jvmType
	}
	if (descriptor is TypeParameterDescriptor) {
		val upperBound = TypeUtilsKt.getRepresentativeUpperBound(descriptor)
		// Type parameters map through their upper bound, keep nullability, and use DO_NOTHING_3 in
		// place of the caller's writer.
		@Suppress("UNCHECKED_CAST")
		return mapTypeToJvm(if (kotlinType.isMarkedNullable) TypeUtilsKt.makeNullable(upperBound) else upperBound, mode, FunctionsKt.getDO_NOTHING_3() as Function3<Any?, Any?, Any?, Any?>)
	}
	// A type alias is accepted only when mapTypeAliases is set; anything else throws.
	if (descriptor !is TypeAliasDescriptor || !mode.mapTypeAliases) {
		throw UnsupportedOperationException("Unknown type $kotlinType")
	}
	// An accepted alias maps through its expanded type with the same mode and writer.
	return mapTypeToJvm(descriptor.expandedType, mode, writeGenericType)
}

/**
 * Removing the element's own key leaves an empty context, and any other key leaves the element
 * unchanged.
 */
fun minusContextKey(
	element: CoroutineContext.Element,
	key: CoroutineContext.Key<*>,
): CoroutineContext = if (element.key == key) EmptyCoroutineContext else element

/**
 * For example, "  a " gives "a", while null, "" and "   " give null.
 */
fun normalizeOrNull(text: String?): String? {
	val s = text?.trim()
	return if (s.isNullOrEmpty()) null else s
}

/** 解析 {"w": 宽度, "rects": [[x, y, w, h, flag], ...]}，外层可能再被 JSON 字符串包裹一次 */
fun parseHitTester(text: String?): HitTester? {
	val trimmed = text?.trim() ?: return null
	// The literal text null is treated the same as missing input.
	if (trimmed.isEmpty() || trimmed == "null") return null
	try {
		var json = trimmed
		// A quoted payload is decoded once as a JSON string, and the inner text is then parsed as
		// the object.
		if (json.startsWith("\"")) {
			json = HitTester.STRING_ADAPTER.fromJson(json) as String? ?: return null
		}
		val map = HitTester.MAP_ADAPTER.fromJson(json) as Map<*, *>? ?: return null
		// Moshi reads numbers in untyped maps as Double, so a missing or non-numeric "w" gives
		// null for the whole result.
		val width = map["w"] as? Double ?: return null
		// A missing rects list gives an empty list. A row needs at least five entries, all
		// numeric, and extra entries are ignored; a bad row is dropped alone and does not fail the
		// parse.
		val rects = ((map["rects"] as? List<*>) ?: emptyList<Any?>()).mapNotNullTo(ArrayList()) { item ->
			val values = item as? List<*> ?: return@mapNotNullTo null
			if (values.size < 5) return@mapNotNullTo null
			val numbers = ArrayList<Double>(values.size)
			for (value in values) {
				numbers.add(value as? Double ?: return@mapNotNullTo null)
			}
			// A nonzero fifth value sets the flag, so [1, 2, 3, 4, 0] gives an unflagged rect.
			CanvasRect(numbers[0], numbers[1], numbers[2], numbers[3], numbers[4] != 0.0)
		}
		return HitTester(width, rects)
	} catch (e: IOException) {
	} catch (e: JsonDataException) {
	}
	// Malformed JSON or a type mismatch inside the adapters ends here with null instead of an
	// exception.
	return null
}

/**
 * Elements of context are added after element, so an element with the same key in context replaces
 * element; an empty context returns element unchanged.
 */
fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
	if (context !== EmptyCoroutineContext) {
		context.fold(element as CoroutineContext) { acc, item -> acc + item }
	} else {
		element
	}

/**
 * Each reportNullArgument call throws, so overridingUtil and the other checked arguments are
 * non-null below; a null membersFromCurrent is accepted and treated as empty.
 */
fun resolveOverrides(
	name: Name?,
	membersFromSupertypes: Collection<CallableMemberDescriptor>?,
	membersFromCurrent: Collection<CallableMemberDescriptor>?,
	classDescriptor: ClassDescriptor?,
	errorReporter: ErrorReporter?,
	overridingUtil: OverridingUtil?,
	isStaticContext: Boolean,
): LinkedHashSet<Any?> {
	if (name == null) reportNullArgument(12)
	if (membersFromSupertypes == null) reportNullArgument(13)
	if (classDescriptor == null) reportNullArgument(15)
	if (errorReporter == null) reportNullArgument(16)
	if (overridingUtil == null) reportNullArgument(17)
	// Only fake overrides added through the strategy end up in the result, in insertion order.
	val result = LinkedHashSet<Any?>()
	overridingUtil.generateOverridesInFunctionGroup(
		name,
		membersFromSupertypes,
		membersFromCurrent ?: emptyList(),
		classDescriptor,
		object : NonReportingOverrideStrategy() {
			override fun addFakeOverride(fakeOverride: CallableMemberDescriptor) {
				// A fake override whose visibility can't be inferred is reported, then kept.
				OverridingUtil.resolveUnknownVisibilityForMember(fakeOverride) { errorReporter.reportCannotInferVisibility(it) }
				result.add(fakeOverride)
			}

			// Conflicts between a supertype member and a current member add nothing to the result.
			override fun conflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor) {
			}

			override fun setOverriddenDescriptors(member: CallableMemberDescriptor, overridden: Collection<CallableMemberDescriptor>) {
				// Declared members of a static scope get no overridden descriptors.
				if (isStaticContext && member.kind != CallableMemberDescriptor.Kind.FAKE_OVERRIDE) return
				super.setOverriddenDescriptors(member, overridden)
			}
		},
	)
	return result
}

/**
 * Delegates with isStaticContext false, so declared members get their overridden descriptors set;
 * a null membersFromSupertypes is reported inside resolveOverrides with index 13.
 */
fun resolveOverridesForNonStaticMembers(
	name: Name?,
	membersFromSupertypes: java.util.AbstractCollection<CallableMemberDescriptor>?,
	membersFromCurrent: Collection<CallableMemberDescriptor>?,
	classDescriptor: ClassDescriptor?,
	errorReporter: ErrorReporter?,
	overridingUtil: OverridingUtil?,
): LinkedHashSet<Any?> {
	if (name == null) reportNullArgument(0)
	if (classDescriptor == null) reportNullArgument(3)
	if (errorReporter == null) reportNullArgument(4)
	if (overridingUtil == null) reportNullArgument(5)
	return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false)
}

/**
 * Delegates with isStaticContext true, so only fake overrides get overridden descriptors.
 */
fun resolveOverridesForStaticMembers(
	name: Name?,
	membersFromSupertypes: Collection<CallableMemberDescriptor>?,
	membersFromCurrent: java.util.AbstractCollection<CallableMemberDescriptor>?,
	classDescriptor: LazyJavaClassDescriptor?,
	errorReporter: RuntimeErrorReporter?,
	overridingUtil: OverridingUtil?,
): LinkedHashSet<Any?> {
	if (name == null) reportNullArgument(6)
	if (membersFromSupertypes == null) reportNullArgument(7)
	if (classDescriptor == null) reportNullArgument(9)
	if (errorReporter == null) reportNullArgument(10)
	if (overridingUtil == null) reportNullArgument(11)
	return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true)
}

internal fun semiboldFontSpan(): FontSpan = FontSpan(FontWeight.SEMIBOLD)

/**
 * Collections.singleton gives an immutable set of size one.
 */
fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

/**
 * The message is set on the custom layout's text view, and the returned value is used as the
 * toast's vertical offset.
 */
fun showToast(context: Context, @StringRes messageResId: Int) {
	val message = context.getString(messageResId)
	val toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null, false)
	val yOffset = Helpers.applyTextWithDimen(
		toastView.findViewById<TextView>(R.id.tv_toast_message)!!,
		message,
		context,
		R.dimen.player_toast_bottom_offset,
	)
	// The toast is built on the application context and shows the inflated view instead of the
	// default one.
	val toast = Toast(context.applicationContext)
	toast.view = toastView
	Helpers.showToast(toast, 0, 81, 0, yOffset)
}

/**
 * Returns Nothing, so callers' null checks smart-cast the argument afterwards.
 */
fun reportNullArgument(index: Int): Nothing {
	// Index 18 is the return-value case, with two format arguments and an IllegalStateException;
	// every other index uses three arguments and an IllegalArgumentException.
	val format = if (index != 18) {
		"Argument for @NotNull parameter '%s' of %s.%s must not be null"
	} else {
		"@NotNull method %s.%s must not return null"
	}
	val args = arrayOfNulls<Any>(if (index != 18) 3 else 2)
	// For example, index 13 gives "Argument for @NotNull parameter 'membersFromSupertypes' of
	// kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils.resolveOverrides
	// must not be null"; indexes 0, 6, 12 and 19 name the parameter "name".
	args[0] = when (index) {
		1, 7, 13 -> "membersFromSupertypes"
		2, 8, 14 -> "membersFromCurrent"
		3, 9, 15 -> "classDescriptor"
		4, 10, 16 -> "errorReporter"
		5, 11, 17 -> "overridingUtil"
		18 -> "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
		20 -> "annotationClass"
		else -> "name"
	}
	args[1] = if (index != 18) {
		"kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
	} else {
		"resolveOverrides"
	}
	when (index) {
		6, 7, 8, 9, 10, 11 -> args[2] = "resolveOverridesForStaticMembers"
		12, 13, 14, 15, 16, 17 -> args[2] = "resolveOverrides"
		18 -> {}
		19, 20 -> args[2] = "getAnnotationParameterByName"
		else -> args[2] = "resolveOverridesForNonStaticMembers"
	}
	val message = String.format(format, *args)
	throw if (index != 18) IllegalArgumentException(message) else IllegalStateException(message)
}

/**
 * Only a failed Result payload throws, with its stored exception, and any other value, null
 * included, passes through.
 */
fun throwOnFailure(value: Any?) {
	if (value is Result.Failure) {
		throw value.exception
	}
}

/**
 * Same behaviour as throwOnFailure, under a second name.
 */
fun throwIfError(value: Any?) = throwOnFailure(value)

/** defaultMask 的第 1、2 位分别表示容量和溢出策略取默认值 */
fun <E> createChannel(capacity: Int, defaultMask: Int, onBufferOverflow: BufferOverflow?): Channel<E> {
	// Bit 1 forces capacity 0 and bit 2 forces SUSPEND; for example, mask 3 gives a rendezvous
	// BufferedChannel(0) whatever the arguments were.
	val resolvedCapacity = if ((defaultMask and 1) != 0) 0 else capacity
	val overflow = if ((defaultMask and 2) != 0) BufferOverflow.SUSPEND else onBufferOverflow
	// The capacities are kotlinx Channel's constants: -2 BUFFERED, -1 CONFLATED, 0 RENDEZVOUS and
	// Int.MAX_VALUE UNLIMITED; any non-SUSPEND overflow gives a ConflatedBufferedChannel with that
	// policy.
	return when (resolvedCapacity) {
		-2 -> if (overflow == BufferOverflow.SUSPEND) BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY) else ConflatedBufferedChannel(1, overflow!!)
		-1 -> {
			if (overflow != BufferOverflow.SUSPEND) {
				throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
			}
			// Conflated means one slot that keeps the newest value, so it only accepts the default
			// SUSPEND policy.
			ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
		}
		0 -> if (overflow == BufferOverflow.SUSPEND) BufferedChannel(0) else ConflatedBufferedChannel(1, overflow!!)
		Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE)
		else -> if (overflow == BufferOverflow.SUSPEND) BufferedChannel(resolvedCapacity) else ConflatedBufferedChannel(resolvedCapacity, overflow!!)
	}
}

fun toAdErrorInfo(error: AdError?, provider: String): AdError2 {
	// A missing error or non-numeric code gives -1, and a missing description becomes "unknown";
	// the message joins a fixed prefix, the provider and the description.
	val code = error?.code?.toIntOrNull() ?: -1
	val desc = error?.desc ?: "unknown"
	return AdError2(code, "taku $provider: $desc", error?.fullErrorInfo)
}

/**
 * A negative index is reported before size is checked, and a negative size throws an
 * IllegalArgumentException instead of returning a message.
 */
fun badPositionIndexMessage(index: Int, size: Int, desc: String): String {
	if (index < 0) {
		return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
	}
	if (size < 0) {
		throw IllegalArgumentException("negative size: $size")
	}
	return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
}

internal fun normalizeOrEmpty(set: SetBuilder<*>): Set<*> {
	// An empty set is replaced by the shared empty instance.
	return set.build()
}

/**
 * The message is formatted only on failure; lenientFormat fills %s placeholders in order and
 * appends leftover arguments in square brackets instead of throwing.
 */
fun checkArgumentInts(first: Int, second: Int, template: String, expression: Boolean) {
	if (!expression) {
		throw IllegalArgumentException(Strings.lenientFormat(template, first, second))
	}
}

fun checkArgumentInt(value: Int, template: String, expression: Boolean) {
	if (!expression) {
		throw IllegalArgumentException(Strings.lenientFormat(template, value))
	}
}

fun checkArgumentLongs(first: Long, second: Long, template: String, expression: Boolean) {
	if (!expression) {
		throw IllegalArgumentException(Strings.lenientFormat(template, first, second))
	}
}

fun checkArgumentLong(value: Long, template: String, expression: Boolean) {
	if (!expression) {
		throw IllegalArgumentException(Strings.lenientFormat(template, value))
	}
}

/**
 * Throws with no message, for callers that need no detail.
 */
fun checkArgument(expression: Boolean) {
	if (!expression) {
		throw IllegalArgumentException()
	}
}

/**
 * A null message becomes the text "null" through Any?.toString().
 */
fun checkArgumentMessage(expression: Boolean, message: Any?) {
	if (!expression) {
		throw IllegalArgumentException(message.toString())
	}
}

fun checkArgumentFormat(expression: Boolean, template: String?, value: Comparable<*>?) {
	if (!expression) {
		throw IllegalArgumentException(Strings.lenientFormat(template, value))
	}
}

fun checkArgumentFormatPair(expression: Boolean, template: String?, first: Any?, second: Comparable<*>?) {
	if (!expression) {
		throw IllegalArgumentException(Strings.lenientFormat(template, first, second))
	}
}

/**
 * Valid indexes are 0 until size, so index 3 with size 3 throws "index (3) must be less than size
 * (3)".
 */
fun checkElementIndex(index: Int, size: Int) {
	if (index >= 0 && index < size) return
	val message = if (index >= 0) {
		if (size < 0) {
			throw IllegalArgumentException("negative size: $size")
		}
		Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
	} else {
		Strings.lenientFormat("%s (%s) must not be negative", "index", index)
	}
	throw IndexOutOfBoundsException(message)
}

fun checkNotNullClass(value: Any) {
	value.javaClass
}

/**
 * A null message gives an exception with the text "null".
 */
fun checkNotNullWithMessage(value: Any?, message: Any?) {
	if (value == null) {
		throw NullPointerException(message.toString())
	}
}

/**
 * Unlike checkElementIndex, index equal to size is allowed, so 3 passes with size 3.
 */
fun checkPositionIndex(index: Int, size: Int) {
	if (index < 0 || index > size) {
		throw IndexOutOfBoundsException(badPositionIndexMessage(index, size, "index"))
	}
}

/**
 * The start bounds are reported first, then the end bounds, then the order; start 2 and end 1 with
 * size 5 give "end index (1) must not be less than start index (2)".
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
	if (start < 0 || end < start || end > size) {
		throw IndexOutOfBoundsException(
			if (start < 0 || start > size) {
				badPositionIndexMessage(start, size, "start index")
			} else if (end < 0 || end > size) {
				badPositionIndexMessage(end, size, "end index")
			} else {
				Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
			},
		)
	}
}

fun checkState(expression: Boolean) {
	if (!expression) {
		throw IllegalStateException()
	}
}

fun checkStateMessage(expression: Boolean, message: Any?) {
	if (!expression) {
		throw IllegalStateException(message.toString())
	}
}

/** defaultMask 的第 2 位表示未传入类型参数所有者 */
fun childContext(
	context: LazyJavaResolverContext,
	containingDeclaration: ClassOrPackageFragmentDescriptor,
	typeParameterOwner: JavaTypeParameterListOwner?,
	defaultMask: Int,
): LazyJavaResolverContext {
	// With bit 2 set, the passed owner is ignored and the parent's type-parameter resolver is
	// reused.
	val owner = if ((defaultMask and 2) != 0) null else typeParameterOwner
	// Default qualifiers are computed from the container's annotations on first access, at most
	// once, with no synchronization.
	val defaultQualifiers = lazy(LazyThreadSafetyMode.NONE) { ContextKt.computeNewDefaultTypeQualifiers(context, containingDeclaration.annotations) }
	val components = context.components
	val resolver: TypeParameterResolver = if (owner != null) LazyJavaTypeParameterResolver(context, containingDeclaration, owner, 0) else context.typeParameterResolver
	return LazyJavaResolverContext(components, resolver, defaultQualifiers)
}

/** 生成 JVM 内部类名：包名以 '/' 分隔，嵌套类以 '$' 连接 */
fun internalNameOf(klass: ClassDescriptor, typeMappingConfiguration: JvmTypeFactory<JvmType>): String {
	val container = klass.containingDeclaration
	// Null or special names are replaced by the safe identifier so that the internal name is
	// always a plain identifier.
	val name = klass.name.let { if (it == null || it.isSpecial) SpecialNames.SAFE_IDENTIFIER_FOR_NO_NAME else it }
	val simpleName = name.identifier
	if (container is PackageFragmentDescriptor) {
		val fqName = container.fqName
		// Class B nested in A in package a.b gives "a/b/A$B", and a class in the root package
		// gives its bare name.
		return if (!fqName.isRoot) fqName.asString().replace('.', '/') + "/" + simpleName else simpleName
	}
	// Any container other than a package or a class throws.
	val outer = container as? ClassDescriptor
		?: throw IllegalArgumentException("Unexpected container: $container for $klass")
	return internalNameOf(outer, typeMappingConfiguration) + "\$" + simpleName
}

fun copyStream(from: FileInputStream, to: OutputStream): Long {
	var total = 0L
	val buf = ByteArray(DEFAULT_BUFFER_SIZE)
	// read returns -1 only at end of stream, so a zero-byte read keeps looping; neither stream is
	// closed or flushed here.
	var n = from.read(buf)
	while (n >= 0) {
		to.write(buf, 0, n)
		total += n.toLong()
		n = from.read(buf)
	}
	return total
}

/**
 * With no extra annotations the same context instance is returned; otherwise the components and
 * resolver are shared and only the qualifiers are recomputed lazily.
 */
fun withAdditionalAnnotations(context: LazyJavaResolverContext, additionalAnnotations: Annotations): LazyJavaResolverContext {
	if (additionalAnnotations.isEmpty()) return context
	val defaultQualifiers = lazy(LazyThreadSafetyMode.NONE) { ContextKt.computeNewDefaultTypeQualifiers(context, additionalAnnotations) }
	return LazyJavaResolverContext(context.components, context.typeParameterResolver, defaultQualifiers)
}

// The library jar keeps no Kotlin metadata and its companion field is shadowed by the companion
// class, so the table is built through a Java call of the companion (EMPTY for no requirements).
fun versionRequirementsOf(table: ProtoBuf.VersionRequirementTable): VersionRequirementTable =
	VersionRequirementTables.create(table)

/**
 * Wraps the exception in the failure marker that throwOnFailure recognizes and rethrows.
 */
fun createFailure(exception: Throwable): Any = Result.Failure(exception)

/**
 * Same as createFailure, under a second name.
 */
fun failure(exception: Throwable): Any = createFailure(exception)
