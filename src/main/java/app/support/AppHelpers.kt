/*
 * Gathers static helpers, reached through the companion of an abstract base class, for several
 * unrelated jobs: reading Kotlin built-ins metadata, mapping descriptor parameter types to JVM
 * types, writing framed fields into an android.os.Parcel, normalizing and formatting text, and
 * building small Android UI pieces. The Parcel field writers share one protocol: beginParcelHeader
 * reserves a size slot and returns a position, and endParcelHeader must later be given that
 * position to patch the payload size in. hasDifferingParameterKinds decides each parameter's kind
 * through getRemoveParamType. matchesNormalized combines normalizeForSearch with fourDigitsOrNull.
 */
package app.support

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import density.applyDensityOverride
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.annotations2.AnnotationList
import app.annotations2.AnnotationSet
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment as BuiltInsProto
import kotlin.reflect.jvm.internal.impl.name.FqName
import app.common.helpers.Helpers
import app.defaults.FieldEntry
import app.defaults.MethodEntry
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ValueDescriptor as ProtoTypeDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import app.fragments.BuiltInsPackageFragment
import app.indicator.IndicatorSizer
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor as CopiedFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor as SyntheticClass
import ui.FontSpan
import ui.FontWeight
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType as PrimitiveKind
import app.profile.DialogDismissClickListener
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException as InvalidProtoException
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite as ProtoMessage
import app.session2.OriginHolder
import app.velriro.JvmMemberSignature
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType.Object as ObjectTypeDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType.Primitive as PrimitiveDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType as TypeDescriptor
import app.supply.PlainWrapper
import app.supply.SerializableWrapper
import app.supply.Wrapped
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf as BuiltInsRegistry
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import app.version.Version
import app.videodetail.comment.ReportReasonClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrarix.bwandroidvideo.core.model.invite.InviteCodeFormat
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import com.pelrarix.bwandroidvideo.databinding.DialogCommentReportBinding
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Subclasses supply describe(). With kind at its initial 9, toString returns describe(); any other
 * kind value falls back to Object's default text.
 */
abstract class AppHelpers {
    @JvmField
    val kind: Int = 9

    override fun toString(): String = when (kind) {
        9 -> describe()
        else -> super.toString()
    }

    abstract fun describe(): String

    companion object {
        @JvmField
        @Volatile
        var initialized: Boolean = false

        /**
         * Strips prefix and its following dot from the front of c. A root prefix leaves c
         * unchanged, and so does a non-root prefix that c does not start with. A c equal to prefix
         * gives ROOT. Example: c a.b.c with prefix a.b gives c, while c a.bcd with prefix a.b
         * returns a.bcd.
         */
        @JvmStatic
        fun relativeTo(c: FqName, prefix: FqName): FqName {
            if (c != prefix && !prefix.isRoot()) {
                val name = c.asString()
                val prefixName = prefix.asString()
                // The dot check keeps a prefix from matching only part of a segment name, as with
                // a.b against a.bcd.
                if (!name.startsWith(prefixName, false) || name[prefixName.length] != '.') return c
            }
            if (prefix.isRoot()) return c
            if (c == prefix) return FqName.ROOT
            // Skips the prefix length plus one, so the separating dot is not kept.
            return FqName(c.asString().substring(prefix.asString().length + 1))
        }

        /**
         * Clamps negative input to zero and truncates to whole seconds, then shows hours only when
         * there is at least one. Example: 3725000 ms is 3725 s and gives 1:02:05; 65000 ms gives
         * 01:05; -5 gives 00:00.
         */
        @JvmStatic
        fun formatDuration(millis: Long): String {
            val seconds = millis.coerceAtLeast(0L) / 1000L
            val h = seconds / 3600L; val m = (seconds % 3600L) / 60L; val s = seconds % 60L
            return if (h > 0L) String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) else String.format(Locale.ROOT, "%02d:%02d", m, s)
        }

        /**
         * Lowers only A to Z and copies every other character unchanged, so the result does not
         * depend on the default locale and has the same length as the input.
         */
        @JvmStatic
        fun String.toLowerAsciiCase(): String {
            val out = StringBuilder(length)
            for (i in 0 until length) {
                var ch = this[i]
                if (ch in 'A'..'Z') ch = Character.toLowerCase(ch)
                out.append(ch)
            }
            return out.toString()
        }

        @JvmStatic
        fun applyDensityOverride(base: android.content.Context): android.content.Context = base.applyDensityOverride()

        // Header word: field id in the low half, payload size in the high half.
        @JvmStatic fun writeHeaderWithValue(dest: android.os.Parcel, headerType: Int, fieldValue: Int) =
            dest.writeInt(headerType or (fieldValue shl 16))
        /**
         * Writes the header with all 16 high bits set, then a zero placeholder for the size. It
         * returns the position just after that placeholder, which is where the payload starts and
         * what endParcelHeader needs.
         */
        @JvmStatic fun beginParcelHeader(dest: android.os.Parcel, headerType: Int): Int {
            dest.writeInt(headerType or 0xffff0000.toInt()); dest.writeInt(0); return dest.dataPosition()
        }
        /**
         * Backpatches the slot four bytes before startPosition with the payload length, then
         * restores the write position to the end. Example: header at 0, slot at 4 and start 8,
         * with the payload ending at 20, writes 12 at offset 4.
         */
        @JvmStatic fun endParcelHeader(dest: android.os.Parcel, startPosition: Int) {
            val size = dest.dataPosition(); dest.setDataPosition(startPosition - 4); dest.writeInt(size - startPosition); dest.setDataPosition(size)
        }

        /**
         * Each field writer here returns without writing anything when its value is null, so a
         * null field leaves no header at all. Non-null values are framed by beginParcelHeader and
         * endParcelHeader.
         */
        @JvmStatic fun android.os.Parcel.writeStringField(headerType: Int, value: String?) {
            val v = value ?: return
            val pos = beginParcelHeader(this, headerType)
            writeString(v); endParcelHeader(this, pos)
        }
        @JvmStatic fun android.os.Parcel.writeBooleanField(headerType: Int, value: Boolean?) {
            val v = value ?: return
            // A boolean has a known size, so its 4-byte length goes into the header word itself
            // and no size slot is reserved.
            writeHeaderWithValue(this, headerType, 4)
            writeInt(if (v) 1 else 0)
        }
        @JvmStatic fun android.os.Parcel.writeIntArrayField(headerType: Int, value: IntArray?) {
            val v = value ?: return
            val pos = beginParcelHeader(this, headerType)
            writeIntArray(v); endParcelHeader(this, pos)
        }
        @JvmStatic fun android.os.Parcel.writeLongArrayField(headerType: Int, value: LongArray?) {
            val v = value ?: return
            val pos = beginParcelHeader(this, headerType)
            writeLongArray(v); endParcelHeader(this, pos)
        }
        @JvmStatic fun android.os.Parcel.writeBundleField(headerType: Int, value: android.os.Bundle?) {
            val v = value ?: return
            val pos = beginParcelHeader(this, headerType)
            writeBundle(v); endParcelHeader(this, pos)
        }
        @JvmStatic fun android.os.Parcel.writeBinderField(headerType: Int, value: android.os.IBinder?) {
            val v = value ?: return
            val pos = beginParcelHeader(this, headerType)
            writeStrongBinder(v); endParcelHeader(this, pos)
        }
        /**
         * The parcelable writes itself with the given flags, and the surrounding frame records how
         * many bytes it produced.
         */
        @JvmStatic fun android.os.Parcel.writeParcelableField(headerType: Int, value: android.os.Parcelable?, parcelableFlags: Int) {
            val v = value ?: return
            val pos = beginParcelHeader(this, headerType)
            v.writeToParcel(this, parcelableFlags); endParcelHeader(this, pos)
        }
        /**
         * Takes the list before the header id, unlike the other field writers.
         */
        @JvmStatic fun android.os.Parcel.writeStringListField(list: List<String>?, headerType: Int) {
            val v = list ?: return
            val pos = beginParcelHeader(this, headerType)
            writeStringList(v); endParcelHeader(this, pos)
        }
        @JvmStatic fun android.os.Parcel.writeParcelableArrayField(headerType: Int, value: Array<android.os.Parcelable?>?, parcelableFlags: Int) {
            val v = value ?: return
            val pos = beginParcelHeader(this, headerType)
            // The element count comes first, then one entry per element.
            writeInt(v.size)
            for (e in v) {
                // A null element is written as a single 0 with no payload.
                if (e == null) writeInt(0) else {
                    // The 1 written at s is a placeholder. Once the element has written itself, it
                    // is overwritten with the element's byte length, measured from sz, the
                    // position after the placeholder.
                    val s = dataPosition(); writeInt(1); val sz = dataPosition(); e.writeToParcel(this, parcelableFlags)
                    val ep = dataPosition(); setDataPosition(s); writeInt(ep - sz); setDataPosition(ep)
                }
            }
            endParcelHeader(this, pos)
        }
        @JvmStatic fun android.os.Parcel.writeParcelableListField(list: List<*>?, headerType: Int) {
            val v = list ?: return
            val pos = beginParcelHeader(this, headerType)
            writeInt(v.size)
            for (item in v) {
                // Each item is cast to Parcelable, so a non-null item of any other type throws
                // ClassCastException. Elements are written with flags 0 and use the same
                // length-prefixed layout as the array variant.
                val e = item as android.os.Parcelable?
                if (e == null) writeInt(0) else {
                    val s = dataPosition(); writeInt(1); val sz = dataPosition(); e.writeToParcel(this, 0)
                    val ep = dataPosition(); setDataPosition(s); writeInt(ep - sz); setDataPosition(ep)
                }
            }
            endParcelHeader(this, pos)
        }

        /**
         * Accepts exactly four ASCII digits. Null, any other length or any non-digit gives null.
         * Example: 1999 is returned, while 199X and 19990 give null.
         */
        @JvmStatic fun fourDigitsOrNull(year: String?): String? {
            if (year?.length != 4) return null
            for (i in year.indices) if (year[i] !in '0'..'9') return null
            return year
        }

        /**
         * Names modes 0 to 3 and gives null for anything else, including null. parseRepeatMode
         * maps these names back.
         */
        @JvmStatic fun repeatModeName(mode: Int?): String? = when (mode) {
            0 -> "REPEAT_OFF"
            1 -> "REPEAT_ALL"
            2 -> "REPEAT_SINGLE"
            3 -> "REPEAT_ALL_AND_SHUFFLE"
            else -> null
        }

        // Fills "%s" slots of a fixed template; leftover arguments are appended in brackets.
        @JvmStatic
        fun lenientFormat(vararg args: Any?): String {
            // This template has no %s slot, so the loop below stops at once and every argument
            // lands in the bracket list. Example: args a and null give expected a non-null
            // reference [a, null], and no args give the bare template.
            val template = "expected a non-null reference"
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // Overwrites each slot of the vararg array with its string form, and null becomes the
            // text null. When toString throws an Exception, the failure is logged at WARNING and
            // replaced by the class name, identity hash in hex and exception class, so such an
            // argument does not abort formatting.
            for (index in values.indices) {
                val value = values[index]
                values[index] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        val objectToString = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for " + objectToString, e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // The capacity estimate allows 16 chars per argument plus the template length.
            val builder = StringBuilder(values.size * 16 + template.length)
            var templateStart = 0
            var argIndex = 0
            // Each pass copies template text up to the next %s and then the next argument. It
            // stops when either arguments or slots run out.
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) break
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // Arguments left over after the slots are joined with commas inside square brackets
            // after the template.
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (i in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[i])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Uppercases the first char only when it is ASCII a to z. An empty string, or any other
         * first char such as a digit or an accented letter, returns the receiver unchanged.
         */
        @JvmStatic fun String.capitalize(): String = when {
            isEmpty() -> this
            this[0] in 'a'..'z' -> buildString {
                append(this@capitalize[0].uppercaseChar())
                append(this@capitalize, 1, this@capitalize.length)
            }
            else -> this
        }

        @JvmStatic
        fun triangleWave(hue: Ref.FloatRef, lightness: Float, chroma: Float, offset: Float): Float {
            // k wraps into 0..12 for a non-negative sum. Example: hue.element 0 and offset 0 give k 0,
            // so the clamp gives -1 and the result is lightness + chroma.
            val k = (hue.element / 30.0f + offset) % 12.0f
            // The clamp keeps the factor between -1 and 1 along a trapezoid in k. Example: hue 90
            // and offset 0 give k 3 and factor 0, so the result is lightness. At k 6 the factor is
            // 1, giving lightness - chroma.
            return lightness - Math.max(-1.0f, Math.min(k - 3.0f, Math.min(9.0f - k, 1.0f))) * chroma
        }

        /**
         * An empty set is dropped instead of being wrapped, so the other argument itself is
         * returned. Only two non-empty sets produce a new AnnotationList.
         */
        @JvmStatic
        fun plusScope(first: AnnotationSet, second: AnnotationSet): AnnotationSet = when {
            first.isEmpty() -> second
            second.isEmpty() -> first
            else -> AnnotationList(arrayOf(first, second))
        }

        /**
         * Reads a binary version header from source. Only if that version is compatible with
         * Version.CURRENT does it parse the remainder as a built-ins package proto and wrap it
         * with fqName, loader, module and the version read. use closes source whether parsing
         * succeeds or throws.
         */
        @JvmStatic
        fun readBuiltInsPackage(fqName: FqName, loader: StorageManager, module: ModuleDescriptor, source: InputStream): BuiltInsPackageFragment {
            lateinit var version: Version
            val ourVersion = Version.CURRENT
            val proto = source.use {
                // The version must be read first, because proto parsing continues from where the
                // version bytes end on the same stream.
                version = Helpers.readBinaryVersion(source)
                // A 0.x file needs a 0.x reader with the same minor. Otherwise the major must
                // match and the file's minor may not exceed ours. Example: with ours at 1.5, a 1.4
                // file passes, while 1.6 or 2.0 does not.
                val compatible = if (version.major == 0) {
                    ourVersion.major == 0 && version.minor == ourVersion.minor
                } else {
                    version.major == ourVersion.major && version.minor <= ourVersion.minor
                }
                if (compatible) {
                    val registry = ExtensionRegistryLite.newInstance()
                    BuiltInsRegistry.registerAllExtensions(registry)
                    val parser = BuiltInsProto.PARSER
                    val input = CodedInputStream.newInstance(source)
                    // Parsing partially lets an incomplete message still be attached to the
                    // exceptions thrown below.
                    val message = parser.parsePartialFrom(input, registry) as ProtoMessage
                    try {
                        // Requires the input to end exactly at a message boundary. Any other last
                        // tag rethrows with the partial message attached.
                        input.checkLastTagWas(0)
                    } catch (e: InvalidProtoException) {
                        e.setUnfinishedMessage(message)
                        throw e
                    }
                    // A message missing required fields is rejected with the same exception type,
                    // carrying the UninitializedMessageException text.
                    if (!message.isInitialized) {
                        val exception = InvalidProtoException(UninitializedMessageException(message).message)
                        exception.setUnfinishedMessage(message)
                        throw exception
                    }
                    message as BuiltInsProto
                } else {
                    null
                }
            }
            // An incompatible version makes the block yield null, which is reported here with both
            // the expected and actual versions.
            if (proto == null) {
                throw UnsupportedOperationException("Kotlin built-in definition format version is not supported: " +
                        "expected $ourVersion, actual $version. " +
                        "Please update Kotlin")
            }
            return BuiltInsPackageFragment(fqName, loader, module, proto, version)
        }

        /**
         * Builds a substitutor that replaces each type parameter of from with the default type of
         * the parameter at the same position in to. zip stops at the shorter list, so surplus
         * parameters on either side stay unmapped.
         */
        @JvmStatic
        fun createTypeSubstitutor(from: ClassDescriptor, to: ClassDescriptor): TypeSubstitutor {
            from.declaredTypeParameters.size
            to.declaredTypeParameters.size
            val map = from.declaredTypeParameters.map { it.typeConstructor }
                .zip(to.declaredTypeParameters.map { TypeUtilsKt.asTypeProjection(it.defaultType) })
                .toMap()
            return TypeSubstitutor.create(TypeConstructorSubstitution.createByConstructorsMap(map))
        }

        /**
         * Returns true only when sub is a CopiedFunctionDescriptor, super is a FunctionDescriptor,
         * and at some position exactly one of the paired parameters maps through
         * getRemoveParamType to a JVM primitive. Example: a sub parameter mapping to int against a
         * super parameter mapping to a boxed type gives true. Any other descriptor pair gives
         * false.
         */
        @JvmStatic
        fun hasDifferingParameterKinds(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor): Boolean {
            if (subDescriptor is CopiedFunctionDescriptor && superDescriptor is FunctionDescriptor) {
                subDescriptor.valueParameters.size
                superDescriptor.valueParameters.size
                // Pairs the parameters of both originals by position, up to the shorter list.
                val pairs = subDescriptor.original.valueParameters.zip(superDescriptor.original.valueParameters)
                for ((subParameter, superParameter) in pairs) {
                    val isSubPrimitive = getRemoveParamType(subDescriptor as FunctionDescriptor, subParameter as ValueParameterDescriptor) is PrimitiveDescriptor
                    if (isSubPrimitive != getRemoveParamType(superDescriptor, superParameter as ValueParameterDescriptor) is PrimitiveDescriptor) return true
                }
            }
            return false
        }

        /**
         * Field signatures join name and descriptor directly, while method signatures put #
         * between them. Any other subclass throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun toJvmMemberSignature(signature: AppHelpers): JvmMemberSignature = when (signature) {
            is FieldEntry -> JvmMemberSignature(signature.name + signature.desc)
            is MethodEntry -> JvmMemberSignature(signature.name + "#" + signature.desc)
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun PropertyDescriptor.hasNoGetter(): Boolean = getter == null

        /**
         * index must be within text, or indexing throws StringIndexOutOfBoundsException.
         */
        @JvmStatic
        fun isAsciiUpperCaseAt(index: Int, text: String): Boolean {
            val ch = text[index]
            return ch in 'A'..'Z'
        }

        /**
         * Returns normally when file is already a directory or when mkdirs creates it together
         * with any missing parents. An existing non-directory or a failed mkdirs throws
         * IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun ensureDirectory(file: File) {
            if (file.exists()) {
                if (!file.isDirectory) throw IOException("File $file is not directory!")
            } else if (!file.mkdirs()) {
                throw IOException("Directory " + file.absolutePath + " can't be created")
            }
        }

        /**
         * Maps valueParameter to its JVM type, switching to the nullable, boxed form in two cases:
         * the remove override handled first, and a one-parameter member of a primitive built-in
         * class whose parameter is that same class.
         */
        @JvmStatic
        fun getRemoveParamType(f: FunctionDescriptor, valueParameter: ValueParameterDescriptor): TypeDescriptor {
            // The cast throws ClassCastException for FunctionDescriptor implementations other than
            // FunctionDescriptorImpl.
            val isRemove = (f as FunctionDescriptorImpl).name.asString() == "remove"
            // Special case: a one-parameter "remove" whose parameter maps to primitive int. When
            // it overrides a StandardNames.FqNames.mutableCollection member taking java/lang/Object, the
            // parameter is mapped as nullable instead.
            if (isRemove && f.valueParameters.size == 1 &&
                DescriptorUtilsKt.getPropertyIfAccessor(f).containingDeclaration !is SyntheticClass &&
                !KotlinBuiltIns.isBuiltIn(f)
            ) {
                // This check reads the original declaration's single parameter, not the
                // valueParameter passed in.
                val type = (f.original.valueParameters.single() as ProtoTypeDescriptor).type
                val descriptor = MethodSignatureMappingKt.mapToJvmType(type)
                if ((descriptor as? PrimitiveDescriptor)?.jvmPrimitiveType == PrimitiveKind.INT) {
                    // This is null when f overrides no built-in with erased Java parameters, and
                    // the later checks then decide.
                    val overridden = BuiltinMethodsWithSpecialGenericSignature.getOverriddenBuiltinFunctionWithErasedValueParametersInJava(f)
                    if (overridden != null) {
                        val overriddenType = (overridden.original.valueParameters.single() as ProtoTypeDescriptor).type
                        val overriddenDescriptor = MethodSignatureMappingKt.mapToJvmType(overriddenType)
                        val container = overridden.containingDeclaration
                        if (DescriptorUtils.getFqNameSafe(container) == StandardNames.FqNames.mutableCollection &&
                            overriddenDescriptor is ObjectTypeDescriptor && overriddenDescriptor.internalName == "java/lang/Object"
                        ) {
                            val parameterType = (valueParameter as ProtoTypeDescriptor).type
                            return MethodSignatureMappingKt.mapToJvmType(TypeUtils.makeNullable(parameterType))
                        }
                    }
                }
            }
            // Functions with zero or several parameters get the plain mapping.
            if (f.valueParameters.size != 1) {
                return MethodSignatureMappingKt.mapToJvmType((valueParameter as ProtoTypeDescriptor).type)
            }
            // A function whose container is not a class also gets the plain mapping.
            val owner = f.containingDeclaration as? ClassDescriptor
                ?: return MethodSignatureMappingKt.mapToJvmType((valueParameter as ProtoTypeDescriptor).type)
            val parameterClass = (f.valueParameters.single() as ProtoTypeDescriptor).type.constructor.declarationDescriptor as? ClassDescriptor
            // Boxing applies only when the owner is a primitive built-in class and the single
            // parameter's class has the same fully qualified name. Example: a one-parameter member
            // of Int taking Int maps to the boxed form, while one taking Long maps plainly.
            if (parameterClass == null || KotlinBuiltIns.getPrimitiveType(owner) == null ||
                DescriptorUtils.getFqNameSafe(owner) != DescriptorUtils.getFqNameSafe(parameterClass)
            ) {
                return MethodSignatureMappingKt.mapToJvmType((valueParameter as ProtoTypeDescriptor).type)
            }
            val type = (valueParameter as ProtoTypeDescriptor).type
            return MethodSignatureMappingKt.mapToJvmType(TypeUtils.makeNullable(type))
        }

        /**
         * Titles must normalize to the same non-empty string. Years block a match only when both
         * are four-digit strings that differ. Example: titles differing only in spacing and case
         * match with years 1999 and null, but not with 1999 and 2001. Titles that normalize to
         * empty never match.
         */
        @JvmStatic
        fun matchesNormalized(title: String?, year: String?, otherTitle: String?, otherYear: String?): Boolean {
            val normalized = normalizeForSearch(title)
            if (normalized.isEmpty() || normalized != normalizeForSearch(otherTitle)) return false
            val ya = fourDigitsOrNull(year)
            val yb = fourDigitsOrNull(otherYear)
            return ya == null || yb == null || ya == yb
        }

        /**
         * Matching is exact and case-sensitive; anything else, including null, gives null.
         */
        @JvmStatic fun parseRepeatMode(s: String?): Int? = when (s) {
            "REPEAT_OFF" -> 0
            "REPEAT_ALL" -> 1
            "REPEAT_SINGLE" -> 2
            "REPEAT_ALL_AND_SHUFFLE" -> 3
            else -> null
        }

        /**
         * Wraps a supplier at most once. One already of either wrapper type is returned as is, a
         * Serializable one gets SerializableWrapper and any other gets PlainWrapper, so repeated
         * calls do not nest wrappers.
         */
        @JvmStatic
        fun memoize(supplier: Wrapped): Wrapped {
            if (supplier !is PlainWrapper && supplier !is SerializableWrapper) {
                return if (supplier is Serializable) SerializableWrapper(supplier) else PlainWrapper(supplier)
            }
            return supplier
        }

        /**
         * Null or empty input gives an empty string. The input is walked by code point, so
         * surrogate pairs are copied whole.
         */
        @JvmStatic fun normalizeForSearch(input: String?): String {
            if (input.isNullOrEmpty()) return ""
            val sb = StringBuilder(input.length)
            var i = 0
            while (i < input.length) {
                val cp = Character.codePointAt(input, i); i += Character.charCount(cp)
                // Every listed code point, such as tab 0x09 and space 0x20, is dropped rather than
                // replaced, so words run together: a b becomes ab.
                if ((cp in 0x09..0x0D) || cp == 0x20 || cp == 0x85 || cp == 0xA0 || cp == 0x1680 ||
                    (cp in 0x2000..0x200B) || cp == 0x2028 || cp == 0x2029 || cp == 0x202F ||
                    cp == 0x205F || cp == 0x3000 || cp == 0xFEFF) continue
                // Shifts 0xFF01..0xFF5E down by 0xFEE0 onto 0x21..0x7E, and the next step
                // lowercases any result in A to Z. Example: 0xFF21 becomes 0x41, A, and then a.
                val mapped = if (cp in 0xFF01..0xFF5E) cp - 0xFEE0 else cp
                val lower = if (mapped in 'A'.code..'Z'.code) mapped + ('a' - 'A') else mapped
                sb.appendCodePoint(lower)
            }
            return sb.toString()
        }

        /**
         * Clamps to 0..1 before scaling, so the result stays within 0..255. Rounding is half-up,
         * so 0.5 gives 128.
         */
        @JvmStatic
        fun alphaToByte(alpha: Float): Int = (alpha.coerceIn(0.0f, 1.0f) * 255.0f).roundToInt()

        /**
         * Reads the first clip item as text and hands it to InviteCodeFormat.fromClipboardText. A
         * missing service, no clip, an unreadable item or any exception from the clipboard calls
         * gives null.
         */
        @JvmStatic fun getClipboardInviteCode(context: Context): String? {
            val cm = context.getSystemService(ClipboardManager::class.java) ?: return null
            val text = runCatching { cm.primaryClip?.getItemAt(0)?.coerceToText(context) }.getOrNull() ?: return null
            return InviteCodeFormat.fromClipboardText(text)
        }

        @JvmStatic
        fun resolveUrl(path: String?): String? {
            // Null, empty and whitespace-only input give null, and other input is trimmed first.
            if (path == null || path.isBlank()) return null
            var url = path.trim()
            if (url.isEmpty()) return ""
            if (!url.startsWith("http://", false) && !url.startsWith("https://", false)) {
                // OriginHolder.origin is read on each call, and a fixed fallback base is used when
                // it is null.
                val base = OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
                url = base + url
            }
            return url
        }

        /**
         * Builds a new bottom sheet on each call. Each of the five reason rows gets a
         * ReportReasonClickListener holding its index, onSelected and this dialog, and the cancel
         * row gets a DialogDismissClickListener on the same dialog.
         */
        @JvmStatic fun showReportDialog(context: Context, onSelected: (VideoCommentReportReason) -> Unit) {
            val binding = DialogCommentReportBinding.inflate(LayoutInflater.from(context))
            val dialog = BottomSheetDialog(context)
            dialog.setContentView(binding.root)
            // onSelected receives the reason of row index 0 to 4, in the order the rows are listed here.
            binding.reportReasonSpam.setOnClickListener(ReportReasonClickListener(0, onSelected, dialog))
            binding.reportReasonAbuse.setOnClickListener(ReportReasonClickListener(1, onSelected, dialog))
            binding.reportReasonNsfw.setOnClickListener(ReportReasonClickListener(2, onSelected, dialog))
            binding.reportReasonPolitical.setOnClickListener(ReportReasonClickListener(3, onSelected, dialog))
            binding.reportReasonOther.setOnClickListener(ReportReasonClickListener(4, onSelected, dialog))
            binding.reportCancel.setOnClickListener(DialogDismissClickListener(dialog, 1))
            dialog.show()
        }

        /**
         * True only for a laid-out view without adjustViewBounds whose layout params set neither
         * width nor height to WRAP_CONTENT. MATCH_PARENT and fixed sizes both count as explicit,
         * and missing params give false.
         */
        @JvmStatic
        fun hasExplicitSize(view: AppCompatImageView): Boolean {
            if (view.adjustViewBounds) return false
            if (!view.isLaidOut) return false
            val lp = view.layoutParams ?: return false
            return lp.width != ViewGroup.LayoutParams.WRAP_CONTENT &&
                lp.height != ViewGroup.LayoutParams.WRAP_CONTENT
        }

        /**
         * Reads three dimension resources in pixels and divides each by display density, so
         * IndicatorSizer receives dp values. Example: 24 px at density 2.0 becomes 12.
         */
        @JvmStatic
        fun loadElevationParams(context: Context): IndicatorSizer {
            val r = context.resources
            val density = r.displayMetrics.density
            return IndicatorSizer(
                r.getDimension(2131165508) / density,
                r.getDimension(2131165509) / density,
                r.getDimension(2131165510) / density,
            )
        }

        /**
         * The start is recorded before appending so both spans cover only the new separator text,
         * including its spaces, and none of the earlier content.
         */
        @JvmStatic
        fun appendSeparator(builder: SpannableStringBuilder, textSize: Int, color: Int) {
            val start = builder.length
            builder.append("   |   ")
            builder.setSpan(AbsoluteSizeSpan(textSize), start, builder.length, 33)
            builder.setSpan(ForegroundColorSpan(color), start, builder.length, 33)
        }

        /**
         * Appends the number and the label as two styled runs. The number gets a semibold FontSpan
         * and valueColor but no size span. The label, with its leading space inside the run, gets
         * labelSize and labelColor. Example: value 12 and label likes append 12 likes.
         */
        @JvmStatic
        fun appendStat(builder: SpannableStringBuilder, valueColor: Int, labelSize: Int, labelColor: Int, value: Int, label: String) {
            val start = builder.length
            builder.append(value.toString())
            builder.setSpan(FontSpan(FontWeight.SEMIBOLD), start, builder.length, 33)
            builder.setSpan(ForegroundColorSpan(valueColor), start, builder.length, 33)
            val labelStart = builder.length
            builder.append(" ").append(label)
            builder.setSpan(AbsoluteSizeSpan(labelSize), labelStart, builder.length, 33)
            builder.setSpan(ForegroundColorSpan(labelColor), labelStart, builder.length, 33)
        }
    }
}
