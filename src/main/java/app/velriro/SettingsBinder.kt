/*
 * Holds six untyped slots, first through sixth, and gives them meaning only through the casts each
 * method makes, so one instance serves one role at a time. In the annotation role, first is the
 * class finder, second a memoized per-class annotation store, third the module descriptor, fourth
 * the not-found class table, fifth the annotation deserializer and sixth the metadata version. In
 * that role, the load* overrides build a member signature with callableSignature, pick the class
 * file with findClassWithAnnotations and read its memberAnnotations through findAnnotations. The
 * other roles reuse the same slots for unrelated types: settings rows, the danmaku sheet, banner
 * titles, the seek overlay, a transport EventInternal builder and list callbacks. A method called
 * on an instance whose slots were filled for another role fails on its first cast. The companion
 * holds stateless helpers shared by both roles, such as the slider and level conversions.
 */
package app.velriro

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.jalriza.FilterKind
import app.ui.jalriza.FilterSelection
import app.ui.jalriza.JalriZaEvent
import banner.TextViewUpdates
import jalriza.JalriZaHero
import banner.TitleLayout
import banner.TitlePosition
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import com.att.player.core.DemuxSource
import com.pelrarix.bwandroidvideo.core.model.BannerCarouselStyle
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToMoreRowBinding
import com.pelrarix.bwandroidvideo.databinding.SheetTellaToDanmakuSettingsBinding
import com.pelrarix.bwandroidvideo.databinding.ViewSettingsItemBinding
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToDetailBottomBarBinding
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToDetailSeekOverlayBinding
import com.pelrarix.bwandroidvideo.ui.feature.home.adapter.BannerCardTitleView
import kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValueFactory
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UIntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ULongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UShortValue
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import danmaku.AreaPreset
import danmaku.AreaRows
import danmaku.AreaOption
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import deserialization.AnnotationConstantLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationDeserializer
import deserialization.AnnotationLoader
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import ui.FontWeight
import more.RowClickListener
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import app.player2.PlaybackSpeeds
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationLoader
import app.util3.AppUtils
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.SpecialJvmAnnotations
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull
import kotlin.reflect.jvm.internal.impl.builtins.UnsignedTypes
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import visitors.AnnotationArgumentsVisitor
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer.Class as ClassContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer.Package as PackageContainer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Constructor as ConstructorProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function as FunctionProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as PropertyProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry as EnumEntryProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter as TypeParameterProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter as ValueParameterProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as TypeProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation as AnnotationProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class.Kind as ClassKind
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite as ProtoMessage
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder as ClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt as KotlinClassFinders
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass as BinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinarySourceElement as BinarySourceElement
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmPackagePartSource as PackagePartSource
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.ClassMapperLite as ClassMapper
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectAnnotationSource as AnnotationSource
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt as ProtoExtensions
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmPropertySignature as PropertySignature
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationLoaderKt as PropertySignatures

/**
 * Implements both loader interfaces for the annotation role, while the UI and event methods ignore
 * those interfaces and read the slots directly.
 */
class SettingsBinder : AnnotationConstantLoader, AnnotationLoader {
    /**
     * Depending on the role, this slot holds a callback, the class finder, a Context, a root View,
     * the transport name or the bottom bar binding.
     */
    @JvmField
    var first: Any? = null

    /**
     * Depending on the role, this slot holds a callback, the memoized annotation store, a settings
     * row binding, the first banner title view, the event code, the danmaku sheet binding or the
     * seek overlay binding.
     */
    @JvmField
    var second: Any? = null

    /**
     * Depending on the role, this slot holds a callback, the module descriptor, the second banner
     * title view, the encoded payload, or a supplier of the views that finishSeek fades back in.
     */
    @JvmField
    var third: Any? = null

    /**
     * Depending on the role, this slot holds a callback, the not-found class table, the title
     * offset supplier, eventMillis, the speed label array, or the Boolean callback used by
     * finishSeek.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Depending on the role, this slot holds a callback, the annotation deserializer, the banner
     * item list, uptimeMillis, the speed TextViews or the font label array.
     */
    @JvmField
    var fifth: Any? = null

    /**
     * Depending on the role, this slot holds a callback, the metadata version, the carousel style,
     * the metadata map, or the last DanmakuSettings applied.
     */
    @JvmField
    var sixth: Any? = null

    /**
     * Stores the six values exactly as given, with no type checks; each method's casts decide what
     * the slots must hold.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    // Bits 0x10 and 0x20 of mask replace config and callback with null.
    internal constructor(
        source: DemuxSource?,
        items: List<*>?,
        value: Long?,
        block: Function0<*>?,
        hasOutputError: Function0<*>? = null,
        onClose: Function0<*>? = null,
        mask: Int = 0
    ) {
        val configOrDefault = if ((mask and 0x10) != 0) null else hasOutputError
        val callbackOrDefault = if ((mask and 0x20) != 0) null else onClose
        // Slots follow the parameter order: source, items, value, block, then the masked pair. For
        // example, mask 0x30 leaves fifth and sixth null even when both lambdas are passed.
        this.first = source
        this.second = items
        this.third = value
        this.fourth = block
        fifth = configOrDefault
        sixth = callbackOrDefault
    }

    /**
     * Leaves all six slots null, so any slot a method reads has to be assigned before that method
     * is called.
     */
    constructor()

    // The JalriZa list's callbacks, in slot order: open the hero, a quick entry, a filter tab, a
    // tag, open a video, follow a video.
    fun openHero(hero: JalriZaHero) { (first as (Any?, Any?) -> Any?).invoke(hero.vodId, hero.isTellaTo) }
    fun postEvent(event: JalriZaEvent) { (second as (Any?) -> Any?).invoke(event) }
    fun selectFilter(kind: FilterKind) { (third as (Any?) -> Any?).invoke(kind) }
    fun callback(action: FilterSelection) { (fourth as (Any?) -> Any?).invoke(action) }
    /**
     * Passes the id and the flag as two arguments, so the slot must hold a two-parameter function
     * or the cast fails.
     */
    fun openVideo(id: Long, isTellaTo: Boolean) { (fifth as (Any?, Any?) -> Any?).invoke(id, isTellaTo) }
    fun postJalriZa(id: Long) { (sixth as (Any?) -> Any?).invoke(id) }

    companion object {
        @JvmStatic
        fun sliderToLevel(fraction: Float): Int {
            return (fraction.coerceIn(0.0f, 1.0f) * 4).roundToInt()
        }

        @JvmStatic
        fun binaryClassOf(container: ClassContainer): BinaryClass? {
            val source = container.source as SourceElement
            val element = source as? BinarySourceElement
            return element?.binaryClass
        }

        @JvmStatic
        fun createConstant(loader: SettingsBinder, name: Name, value: Any?): ConstantValue<*> {
            var constant: ConstantValue<*>? = ConstantValueFactory.INSTANCE.createConstantValue(value, loader.third as ModuleDescriptor)
            if (constant == null) {
                val message = "Unsupported annotation argument: $name"
                constant = MemberSignatureFactory.errorValue(message)
            }
            return constant!!
        }

        @JvmStatic
        fun bindSettingsItem(binding: ViewSettingsItemBinding, title: String?, onClick: () -> Unit) {
            binding.title.text = title
            binding.trailing.visibility = View.GONE
            binding.root.setOnClickListener({ onClick() })
        }

        // Bits of mask select defaults for the trailing arguments of findAnnotations.
        @JvmStatic
        fun findAnnotationsWithDefaults(
            loader: SettingsBinder,
            container: ProtoContainer,
            signature: MemberSignature,
            isConst: Boolean?,
            isMovedFromInterfaceCompanion: Boolean,
            mask: Int
        ): List<Any?> {
            // A clear bit 4 means property=true, and field is always false here. For example, mask
            // 60 sets bits 4, 8, 0x10 and 0x20, which gives property=false, isConst=null and
            // isMovedFromInterfaceCompanion=false whatever was passed; mask 8 keeps property=true
            // and passes both flags through unchanged.
            return loader.findAnnotations(
                container,
                signature,
                (mask and 4) == 0,
                false,
                if ((mask and 0x10) != 0) null else isConst,
                if ((mask and 0x20) != 0) false else isMovedFromInterfaceCompanion
            )
        }

        @JvmStatic
        fun levelToSlider(level: Int): Float {
            return level.coerceIn(0, 4).toFloat() / 4
        }

        @JvmStatic
        fun callableSignature(
            proto: ProtoMessage,
            nameResolver: NameResolver,
            typeTable: TypeTable,
            kind: Int,
            requireHasFieldFlag: Boolean
        ): MemberSignature? {
            var signature: MemberSignature? = null
            if (proto is ConstructorProto) {
                val jvmSignature = JvmProtoBufUtil.INSTANCE.getJvmConstructorSignature(proto, nameResolver, typeTable) ?: return null
                signature = MemberSignatureFactory.fromJvmMemberSignature(jvmSignature)
            } else if (proto is FunctionProto) {
                val jvmSignature = JvmProtoBufUtil.INSTANCE.getJvmMethodSignature(proto, nameResolver, typeTable) ?: return null
                signature = MemberSignatureFactory.fromJvmMemberSignature(jvmSignature)
            } else if (proto is PropertyProto) {
                val propertySignature = ProtoExtensions.getExtensionOrNull(proto, JvmProtoBuf.propertySignature) as PropertySignature?
                    ?: return null
                // Shifting by one makes ordinals 1, 2 and 3 match kinds 2, 3 and 4; for a
                // property, kind 1 or any kind above 4 leaves the signature null.
                val ordinal = kind - 1
                if (ordinal == 1) {
                    signature = PropertySignatures.getPropertySignature(proto, nameResolver, typeTable, true, true, requireHasFieldFlag)
                } else if (ordinal == 2) {
                    if (propertySignature.hasGetter()) {
                        val getter = propertySignature.getter
                        // The getter's name and descriptor are indexes into the string table,
                        // resolved here through nameResolver before the method signature is built.
                        val name = nameResolver.getString(getter.name)
                        val desc = nameResolver.getString(getter.desc)
                        signature = MemberSignatureFactory.fromMethodNameAndDesc(name, desc)
                    }
                } else if (ordinal == 3 && propertySignature.hasSetter()) {
                    val setter = propertySignature.setter
                    val name = nameResolver.getString(setter.name)
                    val desc = nameResolver.getString(setter.desc)
                    signature = MemberSignatureFactory.fromMethodNameAndDesc(name, desc)
                }
            }
            return signature
        }
    }

    fun bindMoreRow(
        binding: ItemTellaToMoreRowBinding,
        iconRes: Int,
        titleRes: Int,
        value: String?,
        onClick: () -> Unit,
        clickFlag: Boolean
    ) {
        binding.sdmRowIcon.setImageResource(iconRes)
        binding.sdmRowTitle.setText(titleRes)
        binding.sdmRowValue.text = value ?: ""
        binding.sdmRowValue.visibility = if (!value.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.root.setOnClickListener(RowClickListener(this, onClick, clickFlag))
    }

    /**
     * Receiver annotations are stored as parameter index 0 of the callable's method signature.
     * Mask 60 makes this a non-property lookup with isConst null, and a callable without a
     * resolvable signature yields an empty list.
     */
    override fun loadReceiverParameterAnnotations(container: ProtoContainer, proto: ProtoMessage, kind: Int): List<Any?> {
        val typeTable = container.typeTable
        val signature = callableSignature(proto, container.nameResolver as NameResolver, typeTable, kind, false)
        if (signature != null) {
            return findAnnotationsWithDefaults(this, container, MemberSignatureFactory.fromMethodSignatureAndParameterIndex(signature, 0), null, false, 60)
        }
        return emptyList()
    }

    /**
     * Field kind 2 selects the backing field, and findPropertyAnnotations rejects a signature
     * ending in $delegate for this kind.
     */
    override fun loadBackingFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<Any?> {
        return findPropertyAnnotations(container, proto, 2)
    }

    /**
     * Needs first to be a Context and second a ViewSettingsItemBinding. Showing sets the text and
     * color from fixed resources before making the label visible, while hiding only changes
     * visibility and leaves the text as it was.
     */
    fun setTrailingShown(shown: Boolean) {
        val item = second as ViewSettingsItemBinding
        if (shown) {
            val trailing = item.trailing
            val activity: Context = first as Context
            trailing.text = activity.getString(2131886111)
            item.trailing.setTextColor(ContextCompat.getColor(activity, 2131099942))
            item.trailing.visibility = View.VISIBLE
        } else {
            item.trailing.visibility = View.GONE
        }
    }

    /**
     * Kind 2 makes callableSignature delegate to getPropertySignature, and PROPERTY_CONSTANT then
     * reads the value stored under that signature.
     */
    override fun loadPropertyConstant(container: ProtoContainer, proto: PropertyProto, expectedType: KotlinType): Any? {
        return loadConstant(container, proto, 2, expectedType, ConstantLookups.PROPERTY_CONSTANT)
    }

    /**
     * Throws when no binary class backs the container, because class annotations have no other
     * source. Declared annotations are read through Java reflection, which requires a
     * ReflectKotlinClass. Special JVM annotations get no visitor and are skipped, while each other
     * annotation is passed to AppUtils.writeAnnotation with a visitor built over result.
     */
    override fun loadClassAnnotations(container: ClassContainer): ArrayList<Any?> {
        val binaryClass = binaryClassOf(container)
            ?: throw IllegalStateException("Class for loading annotations is not found: " + container.classId.asSingleFqName())
        val result = ArrayList<Any?>(1)
        val klass = (binaryClass as ReflectKotlinClass).klass
        val declaredAnnotations = klass.declaredAnnotations
        for (annotation in declaredAnnotations) {
            val annotationClass = annotation.annotationClass.java
            val visitor = visitAnnotation(ReflectClassUtilKt.getClassId(annotationClass), AnnotationSource(annotation), result)
            if (visitor != null) {
                AppUtils.writeAnnotation(visitor, annotation, annotationClass)
            }
        }
        return result
    }

    /**
     * Deserializes each type annotation extension with the deserializer in fifth, keeping proto
     * order. The list is sized to the exact count when the extension is a Collection, and to 10
     * otherwise.
     */
    override fun loadTypeAnnotations(proto: TypeProto, nameResolver: NameResolver): ArrayList<Any?> {
        val annotations = proto.getExtension(JvmProtoBuf.typeAnnotation) as Iterable<*>
        val result = ArrayList<Any?>(if (annotations is Collection<*>) annotations.size else 10)
        for (item in annotations) {
            val annotation = item as AnnotationProto
            result.add((fifth as AnnotationDeserializer).deserializeAnnotation(annotation, nameResolver))
        }
        return result
    }

    /**
     * Needs sixth to hold the metadata map from the event role, and a repeated key overwrites the
     * earlier value. The error uses the same autoMetadata name that buildEvent reports when the
     * map is missing.
     */
    fun addMetadata(key: String?, value: String?) {
        @Suppress("UNCHECKED_CAST")
        val metadata = sixth as HashMap<String?, String?>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        metadata[key] = value
    }

    fun updateTitles(layout: TitleLayout?) {
        // A null layout leaves both title views untouched.
        if (layout == null) {
            return
        }
        // The offset is read fresh from the supplier in fourth on each call, so it reflects
        // current state rather than a stored value.
        val offset = ((fourth as () -> Any?).invoke() as Number).toInt()
        val root = first as View
        val resources = root.resources
        val style = sixth as BannerCarouselStyle
        val spacing = resources.getDimensionPixelSize(
            if (style == BannerCarouselStyle.IMMERSIVE) 2131165358 else 2131165362
        )
        var endPadding = root.resources.getDimensionPixelSize(2131165367)
        // Extra spacing is added only for a positive offset. For example, base 16, spacing 8 and
        // offset 40 give 64, while an offset of 0 or less keeps 16; both title views then receive
        // the same end padding.
        if (offset > 0) {
            endPadding += spacing + offset
        }
        bindTitle(second as BannerCardTitleView, layout.first, endPadding)
        bindTitle(third as BannerCardTitleView, layout.second, endPadding)
    }

    /**
     * Returns without changes when the position's index falls outside the item list in fifth.
     * Immersive styling needs both an IMMERSIVE carousel and an item flagged as an immersive card,
     * and it changes start padding, text sizes and typefaces. Outside IMMERSIVE style, the start
     * padding uses the same dimension as the base end padding in updateTitles.
     */
    fun bindTitle(view: BannerCardTitleView, position: TitlePosition, endPadding: Int) {
        val item = (fifth as List<*>).getOrNull(position.index) as BannerItem? ?: return
        // Using INVISIBLE instead of GONE keeps the view's layout space while it is hidden.
        view.visibility = if (!position.visible) View.INVISIBLE else View.VISIBLE
        val style = sixth as BannerCarouselStyle
        val immersive = style == BannerCarouselStyle.IMMERSIVE && item.isImmersiveCard
        val resources = (first as View).resources
        val currentStyle = sixth as BannerCarouselStyle
        val startPadding = resources.getDimensionPixelSize(
            if (currentStyle != BannerCarouselStyle.IMMERSIVE) 2131165367
            else if (immersive) 2131165357 else 2131165359
        )
        val titleTypeface = (if (immersive) FontWeight.MEDIUM else FontWeight.SEMIBOLD).typeface()
        val subtitleTypeface = (if (immersive) FontWeight.REGULAR else FontWeight.MEDIUM).typeface()
        val viewResources = view.resources
        TextViewUpdates.updateText(view.titleText!!, item.title)
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension, already in pixels, is applied
        // unchanged.
        view.titleText!!.setTextSize(0, viewResources.getDimension(if (immersive) 2131165374 else 2131165373))
        view.titleText!!.typeface = titleTypeface
        val subTitle = item.subTitle
        // An empty subtitle hides its view, but the text is still updated to the empty value.
        view.subtitleText!!.visibility = if (subTitle.isEmpty()) View.GONE else View.VISIBLE
        TextViewUpdates.updateText(view.subtitleText!!, subTitle)
        view.subtitleText!!.setTextSize(0, viewResources.getDimension(if (immersive) 2131165364 else 2131165363))
        view.subtitleText!!.typeface = subtitleTypeface
        // startIndex and endIndex hold the last padding applied, so padding, and the relayout it
        // requests, changes only when a value differs.
        if (view.startIndex != startPadding || view.endIndex != endPadding) {
            view.startIndex = startPadding
            view.endIndex = endPadding
            view.setPaddingRelative(startPadding, view.paddingTop, endPadding, view.paddingBottom)
        }
        val translationX = view.translationX
        val targetTranslationX = position.translationX
        if (translationX != targetTranslationX) {
            view.translationX = targetTranslationX
        }
    }

    /**
     * Checks transportName, encodedPayload, eventMillis, uptimeMillis and the metadata map, and
     * names every missing one in a single exception. For example, the message ends in "
     * eventMillis uptimeMillis" when both times are null. The code in second is not checked and
     * may be null.
     */
    fun buildEvent(): EventInternal {
        var missing = if (first as String? == null) " transportName" else ""
        if (third as EncodedPayload? == null) {
            missing += " encodedPayload"
        }
        if (fourth as Long? == null) {
            missing += " eventMillis"
        }
        if (fifth as Long? == null) {
            missing += " uptimeMillis"
        }
        if (sixth as HashMap<*, *>? == null) {
            missing += " autoMetadata"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        val builder = EventInternal.builder().setTransportName(first as String?).setCode(second as Int?)
            .setEncodedPayload(third as EncodedPayload?).setEventMillis(fourth as Long).setUptimeMillis(fifth as Long)
        // Each metadata entry is copied into the builder, so every key and value must be a String
        // or the cast throws.
        for ((key, value) in sixth as HashMap<*, *>) builder.addMetadata(key as String, value as String)
        return builder.build()
    }

    /**
     * Settings equal to the stored ones are ignored, so the sheet and the callback are not
     * refreshed when nothing changed. Otherwise the settings are stored in sixth before the sheet
     * is rebound and the callback in first is notified, so a callback that reapplies the same
     * settings stops at the equality check.
     */
    fun applySettings(settings: DanmakuSettings) {
        if (settings == sixth as DanmakuSettings?) {
            return
        }
        sixth = settings
        bindSettings(settings)
        (first as (Any?) -> Any?).invoke(settings)
    }

    override fun loadEnumEntryAnnotations(container: ProtoContainer, proto: EnumEntryProto): List<Any?> {
        val nameIndex = proto.name
        val entryName = (container.nameResolver as NameResolver).getString(nameIndex)
        // Enum entries are static fields named after the entry whose descriptor is the enum
        // class's own type, so the signature is the entry name plus the mapped class descriptor.
        // The container must be a class container, or the cast throws.
        val desc = ClassMapper.mapClass((container as ClassContainer).classId.asString())
        return findAnnotationsWithDefaults(this, container, MemberSignatureFactory.fromFieldNameAndDesc(entryName, desc), null, false, 60)
    }

    /**
     * Picks the class file that holds the member's annotations and falls back to the container's
     * own class. The result is empty when no class is found or when the member has no entry in
     * that class's memberAnnotations. The memoized store in second computes each class's
     * annotation container once and reuses it on later calls.
     */
    fun findAnnotations(
        container: ProtoContainer,
        signature: MemberSignature,
        property: Boolean,
        field: Boolean,
        isConst: Boolean?,
        isMovedFromInterfaceCompanion: Boolean
    ): List<Any?> {
        var binaryClass = findClassWithAnnotations(container, property, field, isConst, isMovedFromInterfaceCompanion)
        if (binaryClass == null) {
            binaryClass = if (container is ClassContainer) binaryClassOf(container) else null
        }
        val empty = emptyList<Any?>()
        if (binaryClass == null) {
            return empty
        }
        @Suppress("UNCHECKED_CAST")
        val annotations = ((second as MemoizedFunctionToNotNull<BinaryClass, Any>).invoke(binaryClass) as AbstractBinaryClassAnnotationLoader.AnnotationsContainer<*>)
            .memberAnnotations[signature] as List<Any?>?
        return annotations ?: empty
    }

    /**
     * Maps a source parameter index to its JVM method parameter index by adding the implicit
     * parameters that precede it: an extension receiver, the enum constructor's name and ordinal,
     * or an inner class's outer instance.
     */
    override fun loadValueParameterAnnotations(
        container: ProtoContainer,
        callableProto: ProtoMessage,
        kind: Int,
        parameterIndex: Int,
        proto: ValueParameterProto
    ): List<Any?> {
        val typeTable = container.typeTable
        val nameResolver = container.nameResolver as NameResolver
        // Offset for implicit leading parameters.
        var offset = 0
        val signature = callableSignature(callableProto, nameResolver, typeTable, kind, false)
        if (signature != null) {
            if (callableProto is FunctionProto) {
                if (callableProto.hasReceiverType() || callableProto.hasReceiverTypeId()) {
                    offset = 1
                }
            } else if (callableProto is PropertyProto) {
                if (callableProto.hasReceiverType() || callableProto.hasReceiverTypeId()) {
                    offset = 1
                }
            } else {
                if (callableProto !is ConstructorProto) {
                    // Any other callable message is rejected, since no offset can be chosen for
                    // it.
                    throw UnsupportedOperationException("Unsupported message: " + callableProto.javaClass)
                }
                val classContainer = container as ClassContainer
                if (classContainer.kind == ClassKind.ENUM_CLASS) {
                    offset = 2
                } else if (classContainer.isInner) {
                    offset = 1
                }
            }
            // For example, parameter 0 of an extension function becomes JVM index 1, and parameter
            // 1 of an enum constructor becomes JVM index 3.
            val index = parameterIndex + offset
            return findAnnotationsWithDefaults(this, container, MemberSignatureFactory.fromMethodSignatureAndParameterIndex(signature, index), null, false, 60)
        }
        return emptyList()
    }

    /**
     * Chooses the class file where the JVM keeps a member's annotations. For properties, interface
     * members live in the nested DefaultImpls class, and top-level const properties live in the
     * file facade class when the source names one. Companion object fields live in the outer class
     * when it is a class or an enum class, or an interface or annotation class whose companion
     * field was moved out. Package members otherwise use the known part class, looked up by class
     * id when it is not already loaded, and null leaves the choice to the caller.
     */
    fun findClassWithAnnotations(
        container: ProtoContainer,
        property: Boolean,
        field: Boolean,
        isConst: Boolean?,
        isMovedFromInterfaceCompanion: Boolean
    ): BinaryClass? {
        val finder = first as ClassFinder
        val source = container.source as SourceElement?
        if (property) {
            // A property lookup needs isConst decided: callers either keep mask bit 0x10 clear or
            // read the flag from the proto.
            if (isConst == null) {
                throw IllegalStateException("isConst should not be null for property (container=$container)")
            }
            if (container is ClassContainer && container.kind == ClassKind.INTERFACE) {
                val defaultImpls = Name.identifier("DefaultImpls")
                return KotlinClassFinders.findKotlinClass(
                    finder,
                    container.classId.createNestedClassId(defaultImpls),
                    sixth as MetadataVersion
                )
            }
            if (isConst && container is PackageContainer) {
                val partSource = source as? PackagePartSource
                val facadeClassName = partSource?.facadeClassName
                if (facadeClassName != null) {
                    val internalName = facadeClassName.internalName
                    // Internal names use slashes, so a/b/FileKt becomes a.b.FileKt to form a
                    // top-level class id.
                    val fqName = internalName.replace('/', '.')
                    return KotlinClassFinders.findKotlinClass(finder, ClassId.topLevel(FqName(fqName)), sixth as MetadataVersion)
                }
            }
        }
        // The field check runs even for properties that matched none of the branches above, so a
        // companion property falls through to here.
        if (field && container is ClassContainer && container.kind == ClassKind.COMPANION_OBJECT) {
            val outerClass = container.outerClass
            if (outerClass != null) {
                val outerKind = outerClass.kind
                if (outerKind == ClassKind.CLASS || outerKind == ClassKind.ENUM_CLASS ||
                    isMovedFromInterfaceCompanion && (outerKind == ClassKind.INTERFACE || outerKind == ClassKind.ANNOTATION_CLASS)
                ) {
                    return binaryClassOf(outerClass)
                }
            }
        }
        if (container is PackageContainer && source is PackagePartSource) {
            val binaryClass = source.knownJvmBinaryClass
            return binaryClass ?: KotlinClassFinders.findKotlinClass(finder, source.classId, sixth as MetadataVersion)
        }
        return null
    }

    /**
     * Returns true only for a nested class whose simple name is Container and whose loaded class
     * carries the kotlin.jvm.internal.RepeatableContainer annotation. The loop scans every
     * declared annotation, and a class that cannot be found counts as not a container.
     */
    fun isRepeatableContainer(classId: ClassId): Boolean {
        if (classId.outerClassId != null && classId.shortClassName.asString() == "Container") {
            val version = sixth as MetadataVersion
            val binaryClass = KotlinClassFinders.findKotlinClass(first as ClassFinder, classId, version)
            if (binaryClass != null) {
                val klass = (binaryClass as ReflectKotlinClass).klass
                val declaredAnnotations = klass.declaredAnnotations
                var annotated = false
                for (annotation in declaredAnnotations) {
                    if (ReflectClassUtilKt.getClassId(annotation.annotationClass.java) == ClassId.topLevel(FqName("kotlin.jvm.internal.RepeatableContainer"))) {
                        annotated = true
                    }
                }
                if (annotated) {
                    return true
                }
            }
            return false
        }
        return false
    }

    /**
     * Resolves the annotation class across module dependencies, using the not-found table in
     * fourth for classes that cannot be resolved. The visitor appends the finished annotation to
     * result.
     */
    fun createVisitor(classId: ClassId, source: SourceElement, result: MutableList<Any?>): AnnotationArgumentsVisitor {
        val descriptor = FindClassInModuleKt.findNonGenericClassAcrossDependencies(third as ModuleDescriptor, classId, fourth as NotFoundClasses)
        return AnnotationArgumentsVisitor(this, descriptor, classId, result, source)
    }

    /**
     * Special JVM annotations are not reported, and a null return tells callers to skip the
     * annotation entirely.
     */
    fun visitAnnotation(classId: ClassId, source: SourceElement, result: MutableList<Any?>): AnnotationArgumentsVisitor? {
        if (SpecialJvmAnnotations.INSTANCE.getSPECIAL_ANNOTATIONS().contains(classId)) {
            return null
        }
        return createVisitor(classId, source, result)
    }

    override fun loadCallableAnnotations(container: ProtoContainer, proto: ProtoMessage, kind: Int): List<Any?> {
        // Kind 2 is a property, whose own annotations sit on a synthetic method, so it goes
        // through findPropertyAnnotations with field kind 1. Other callables are looked up by
        // their method signature as non-properties.
        if (kind == 2) {
            return findPropertyAnnotations(container, proto as PropertyProto, 1)
        }
        val typeTable = container.typeTable
        val signature = callableSignature(proto, container.nameResolver as NameResolver, typeTable, kind, false)
            ?: return emptyList()
        return findAnnotationsWithDefaults(this, container, signature, null, false, 60)
    }

    /**
     * Field kind 3 accepts only the $delegate field of a delegated property.
     */
    override fun loadDelegateFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<Any?> {
        return findPropertyAnnotations(container, proto, 3)
    }

    /**
     * Kind 3 resolves the getter, which is the annotation member whose default value DEFAULT_VALUE
     * reads.
     */
    override fun loadAnnotationDefaultValue(container: ProtoContainer, proto: PropertyProto, expectedType: KotlinType): Any? {
        return loadConstant(container, proto, 3, expectedType, ConstantLookups.DEFAULT_VALUE)
    }

    /**
     * Locates the property's class with property and field both true and the const and moved flags
     * taken from the proto. A null result from any step yields a null constant.
     */
    fun loadConstant(
        container: ProtoContainer,
        proto: PropertyProto,
        kind: Int,
        expectedType: KotlinType,
        lookup: (Any?, Any?) -> Any?
    ): Any? {
        var binaryClass = findClassWithAnnotations(
            container,
            true,
            true,
            Flags.IS_CONST.get(proto.flags),
            JvmProtoBufUtil.isMovedFromInterfaceCompanion(proto)
        )
        if (binaryClass == null) {
            binaryClass = if (container is ClassContainer) binaryClassOf(container) else null
        }
        if (binaryClass == null) {
            return null
        }
        val classVersion = binaryClass.classHeader.metadataVersion
        val version = LoaderVersions.requiredVersion
        // The has-field flag is required only for classes whose metadata version is at least
        // LoaderVersions.requiredVersion, and this choice changes which property signature
        // callableSignature builds.
        val requireHasFieldFlag = classVersion.isAtLeast(version)
        val typeTable = container.typeTable
        val signature = callableSignature(proto, container.nameResolver as NameResolver, typeTable, kind, requireHasFieldFlag)
            ?: return null
        var constant: Any = lookup((second as MemoizedFunctionToNotNull<BinaryClass, Any>).invoke(binaryClass), signature) ?: return null
        // For an unsigned expected type, the stored signed constant is reinterpreted bit for bit.
        // For example, IntValue -1 becomes UIntValue(-1), which stands for 4294967295, and other
        // constant kinds pass through unchanged.
        if (UnsignedTypes.isUnsignedType(expectedType)) {
            constant = constant as ConstantValue<*>
            if (constant is ByteValue) {
                constant = UByteValue((constant.value as Number).toByte())
            } else if (constant is ShortValue) {
                constant = UShortValue((constant.value as Number).toShort())
            } else if (constant is IntValue) {
                constant = UIntValue((constant.value as Number).toInt())
            } else if (constant is LongValue) {
                constant = ULongValue((constant.value as Number).toLong())
            }
        }
        return constant
    }

    /**
     * Field kind 1 reads the property's own annotations from its synthetic method signature and
     * passes the const and moved flags on. Kinds 2 and 3 use the field signature and query
     * findAnnotations with both property and field set.
     */
    fun findPropertyAnnotations(container: ProtoContainer, proto: PropertyProto, fieldKind: Int): List<Any?> {
        val isConst = Flags.IS_CONST.get(proto.flags)
        val isMovedFromInterfaceCompanion = JvmProtoBufUtil.isMovedFromInterfaceCompanion(proto)
        val empty = emptyList<Any?>()
        val typeTable = container.typeTable
        val nameResolver = container.nameResolver as NameResolver
        if (fieldKind == 1) {
            val signature = PropertySignatures.getPropertySignature(proto, nameResolver, typeTable, false, true, false)
                ?: return empty
            return findAnnotationsWithDefaults(this, container, signature, isConst, isMovedFromInterfaceCompanion, 8)
        }
        val signature = PropertySignatures.getPropertySignature(proto, nameResolver, typeTable, true, false, false)
            ?: return empty
        // A delegated name must match kind 3 exactly, so a backing-field query on a delegated
        // property, or a delegate query on a plain one, returns empty.
        if (signature.signature.endsWith("\$delegate") != (fieldKind == 3)) {
            return empty
        }
        return findAnnotations(container, signature, true, true, isConst, isMovedFromInterfaceCompanion)
    }

    fun bindSettings(settings: DanmakuSettings) {
        val sheet = second as SheetTellaToDanmakuSettingsBinding
        // Opacity 1..100 maps linearly onto 0..1, so 50 gives 49/99, about 0.495, and values
        // outside the range are clamped first.
        sheet.sddOpacity.sddRowSlider.value = (settings.opacity.coerceIn(1, 100) - 1).toFloat() / 99
        sheet.sddSpeed.sddRowSlider.value = levelToSlider(settings.speedLevel)
        // Rows are capped at maxRows before conversion, and levelToSlider clamps out-of-range
        // levels.
        sheet.sddArea.sddRowSlider.value = levelToSlider(settings.rows.coerceAtMost(settings.maxRows))
        sheet.sddFont.sddRowSlider.value = levelToSlider(settings.fontSizeLevel)
        updateSettingLabels(settings)
    }

    /**
     * The lock icon is shown only while seeking is not active, and the text switches between two
     * fixed strings.
     */
    fun updateSeekLock(active: Boolean) {
        val overlay = second as ViewTellaToDetailSeekOverlayBinding
        val lockIcon = overlay.sdSeekLockIcon
        lockIcon.visibility = if (!active) View.VISIBLE else View.GONE
        overlay.sdSeekLockText.setText(if (active) 2131887908 else 2131887907)
    }

    /**
     * Finds the index of the first speed within 0.01 of the requested one, or -1 when none
     * matches, in which case no view is highlighted. For example, with speeds 0.5, 1.0 and 1.5, a
     * speed of 1.0 selects index 1. The i-th view in fifth is styled for the i-th speed.
     */
    fun highlightSpeed(speed: Float) {
        var selected = 0
        val speeds = PlaybackSpeeds.speeds.iterator()
        while (true) {
            if (!speeds.hasNext()) {
                selected = -1
                break
            }
            // The tolerance lets a value such as 1.2500001 still match 1.25, which exact float
            // equality would miss.
            if (abs((speeds.next() as Number).toFloat() - speed) < 0.01f) {
                break
            }
            selected++
        }
        (fifth as ArrayList<*>).forEachIndexed { index, item ->
            val view = item as TextView
            val isSelected = index == selected
            view.background = if (isSelected) ContextCompat.getDrawable(view.context, 2131231210) else null
            val colorRes = if (isSelected) 2131100835 else 2131101001
            view.setTextColor(ContextCompat.getColor(view.context, colorRes))
            view.typeface = (if (isSelected) FontWeight.SEMIBOLD else FontWeight.REGULAR).typeface()
        }
    }

    /**
     * Has the same structure as loadTypeAnnotations, but reads the type parameter annotation
     * extension.
     */
    override fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: NameResolver): ArrayList<Any?> {
        val annotations = proto.getExtension(JvmProtoBuf.typeParameterAnnotation) as Iterable<*>
        val result = ArrayList<Any?>(if (annotations is Collection<*>) annotations.size else 10)
        for (item in annotations) {
            val annotation = item as AnnotationProto
            result.add((fifth as AnnotationDeserializer).deserializeAnnotation(annotation, nameResolver))
        }
        return result
    }

    /**
     * Needs second as the sheet binding and fourth and fifth as label arrays indexed by level.
     * Levels are clamped to the array bounds, so a level past the end shows the last label.
     */
    fun updateSettingLabels(settings: DanmakuSettings) {
        val sheet = second as SheetTellaToDanmakuSettingsBinding
        val context = sheet.root.context
        sheet.sddOpacity.sddRowValue.text = context.getString(2131887881, settings.opacity)
        val speedValue = sheet.sddSpeed.sddRowValue
        val speedLevel = settings.speedLevel
        val speedLabels = fourth as Array<String>
        speedValue.text = speedLabels[speedLevel.coerceIn(0, speedLabels.lastIndex)]
        val fontValue = sheet.sddFont.sddRowValue
        val fontSizeLevel = settings.fontSizeLevel
        val fontLabels = fifth as Array<String>
        fontValue.text = fontLabels[fontSizeLevel.coerceIn(0, fontLabels.lastIndex)]
        val areaValue = sheet.sddArea.sddRowValue
        val rows = settings.rows.coerceAtMost(settings.maxRows)
        // Rows 3 and 4 use fixed presets, and any other count is clamped to 0..2 and shown as 1..3
        // rows. For example, 0 gives 1, 2 gives 3, 7 gives 3 and -5 gives 1.
        val option: AreaOption = if (rows != 3) {
            if (rows != 4) AreaRows(rows.coerceIn(0, 2) + 1) else AreaPreset.ROWS_FOUR
        } else {
            AreaPreset.ROWS_THREE
        }
        val label = if (option is AreaRows) {
            context.getString(2131887883, option.rows)
        } else if (option == AreaPreset.ROWS_THREE) {
            context.getString(2131887871)
        } else {
            // Only ROWS_FOUR can reach this branch, and the throw keeps the choice exhaustive.
            if (option != AreaPreset.ROWS_FOUR) {
                throw NoWhenBranchMatchedException()
            }
            context.getString(2131887870)
        }
        areaValue.text = label
    }

    /**
     * Fades every view from the supplier in third back to full opacity over 200 ms, cancelling any
     * running animation first so the two do not compete. It then passes false to the callback in
     * fourth and hides the fast-forward button. The overlay root is left invisible with its time
     * label visible and its lock hint gone, so the next seek starts from that state.
     */
    fun finishSeek() {
        for (item in (third as () -> Any?).invoke() as Iterable<*>) {
            val view = item as View
            view.animate().cancel()
            view.animate().alpha(1.0f).setDuration(200L).start()
        }
        (fourth as (Any?) -> Any?).invoke(false)
        val fastForward = (first as ViewTellaToDetailBottomBarBinding).sdDetailFastForward
        fastForward.visibility = View.GONE
        val overlay = second as ViewTellaToDetailSeekOverlayBinding
        val lockHint = overlay.sdSeekLockHint
        lockHint.visibility = View.GONE
        val seekTime = overlay.sdSeekTime
        seekTime.visibility = View.VISIBLE
        overlay.root.visibility = View.INVISIBLE
    }
}
