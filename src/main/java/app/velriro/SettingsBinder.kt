package app.velriro

import app.sharepost.ActionDispatcher
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import annotations.JvmAnnotationIds
import banner.TextViewUpdates
import banner.TitleLayout
import banner.TitlePosition
import classids.ClassIds
import clicks.ClickListener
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
import com.pelrarix.bwandroidvideo.ui.feature.settings.about.AboutActivity
import constants.ByteValue
import constants.ConstantValue
import constants.ConstantValueFactory
import constants.ErrorValue
import constants.IntValue
import constants.LongValue
import constants.ShortValue
import constants.UnsignedValue
import containers.ProtoContainer
import danmaku.AreaPreset
import danmaku.AreaRows
import danmaku.AreaOption
import descriptors.FindClassInModule
import descriptors.SourceElement
import deserialization.AnnotationConstantLoader
import deserialization.AnnotationDeserializer
import deserialization.AnnotationLoader
import deserialization.ClassContainer
import deserialization.PackageContainer
import events.EncodedPayload
import events.EventData
import finders.KotlinClassFinders
import ui.FontWeight
import jvm.JvmProtoBuf
import jvm.PropertySignature
import media.TrackCallback
import media.TrackConfig
import members.MemberSignatureFactory
import module.ModuleDescriptor
import app.player2.PlaybackSpeeds
import more.RowClickListener
import names.ClassId
import app.classid.FqName
import app.classid.Name
import notfound.NotFoundClasses
import properties.PropertySignatures
import protobuf.ProtoMessage
import protos.AnnotationProto
import protos.ClassKind
import protos.ConstructorProto
import protos.EnumEntryProto
import protos.FunctionProto
import protos.PropertyProto
import protos.TypeParameterProto
import protos.TypeProto
import protos.ValueParameterProto
import protoutil.ProtoExtensions
import providers.OffsetProvider
import reflect.AnnotationSource
import reflect.BinaryClass
import reflect.ClassFinder
import reflection.ReflectAnnotations
import serialization.Flags
import serialization.NameResolver
import serialization.TypeTable
import signatures.ClassMapper
import app.defaults.MetadataVersion
import signatures.SignatureUtil
import special.SpecialAnnotations
import storage.MemoizedFunction
import types.UnsignedTypes
import typesystem.KotlinType
import visitors.AnnotationArgumentsVisitor
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The six untyped slots are shared by unrelated roles, and each method casts them to what it
 * needs. For example, first is a ClassFinder in findClassWithAnnotations but a View in
 * updateTitles. An instance therefore only supports the methods whose casts match the values it
 * was built with. A mismatch shows up as a ClassCastException when the method is called, not when
 * the object is constructed.
 */
class SettingsBinder : AnnotationConstantLoader, AnnotationLoader {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    @JvmField
    var sixth: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    // Bits 0x10 and 0x20 of mask replace config and callback with null.
    constructor(
        source: DemuxSource?,
        items: List<*>?,
        value: Long?,
        block: Function0<*>?,
        config: TrackConfig?,
        callback: TrackCallback?,
        mask: Int
    ) {
        val configOrDefault = if ((mask and 0x10) != 0) null else config
        val callbackOrDefault = if ((mask and 0x20) != 0) null else callback
        this.first = source
        this.second = items
        this.third = value
        this.fourth = block
        fifth = configOrDefault
        sixth = callbackOrDefault
    }

    constructor()

    companion object {
        @JvmStatic
        fun sliderToLevel(fraction: Float): Int {
            // Scales by 4 and rounds to the nearest whole level. For example, 0.6 becomes 2.4,
            // which rounds to 2. levelToSlider divides by 4 again, so whole levels survive the
            // round trip.
            return (com.bumptech.glide.d.l(fraction, 0.0f, 1.0f) * 4).roundToInt()
        }

        @JvmStatic
        fun binaryClassOf(container: ClassContainer): BinaryClass? {
            // The cast requires a non-null source. Only a BinarySourceElement yields a class, and
            // any other source gives null.
            val source = container.source as SourceElement
            val element = source as? BinarySourceElement
            return element?.binaryClass
        }

        @JvmStatic
        fun createConstant(loader: SettingsBinder, name: Name, value: Any?): ConstantValue {
            // A value the factory cannot convert becomes an ErrorValue naming the argument, so
            // this never returns null.
            var constant: ConstantValue? = ConstantValueFactory.createConstantValue(value, loader.third as ModuleDescriptor)
            if (constant == null) {
                val message = "Unsupported annotation argument: $name"
                constant = ErrorValue(message)
            }
            return constant
        }

        @JvmStatic
        fun bindSettingsItem(binding: ViewSettingsItemBinding, title: String?, onClick: () -> Unit) {
            binding.title.text = title
            // The trailing text starts hidden, and setTrailingShown is what reveals it.
            binding.trailing.visibility = View.GONE
            binding.root.setOnClickListener(ClickListener(onClick, 2))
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
            // Mask bit 4 clear means property is true, bit 0x10 forces isConst to null, and bit
            // 0x20 forces isMovedFromInterfaceCompanion to false. field is always false here. The
            // usual mask 60 is 4|8|16|32, so the lookup is a non-property lookup with isConst
            // null. Mask 8 gives a property lookup that passes isConst and
            // isMovedFromInterfaceCompanion through unchanged.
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
            // toFloat comes before the division, so it is floating-point division: level 3 gives
            // 0.75.
            return com.bumptech.glide.d.m(level, 0, 4).toFloat() / 4
        }

        @JvmStatic
        fun callableSignature(
            proto: ProtoMessage,
            nameResolver: NameResolver,
            typeTable: TypeTable?,
            kind: Int,
            requireHasFieldFlag: Boolean
        ): MemberSignature? {
            var signature: MemberSignature? = null
            if (proto is ConstructorProto) {
                val jvmSignature = SignatureUtil.constructorSignature(proto, nameResolver, typeTable) ?: return null
                signature = MemberSignatureFactory.fromJvmMemberSignature(jvmSignature)
            } else if (proto is FunctionProto) {
                val jvmSignature = SignatureUtil.methodSignature(proto, nameResolver, typeTable) ?: return null
                signature = MemberSignatureFactory.fromJvmMemberSignature(jvmSignature)
            } else if (proto is PropertyProto) {
                val propertySignature = ProtoExtensions.getExtensionOrNull(proto, JvmProtoBuf.propertySignature) as PropertySignature?
                    ?: return null
                val ordinal = com.bumptech.glide.g.b(kind)
                // Only ordinals 1 to 3 produce a signature, and any other kind returns null. The
                // getter and setter forms are name plus descriptor, for example "getFoo()I".
                if (ordinal == 1) {
                    signature = PropertySignatures.getPropertySignature(proto, nameResolver, typeTable, true, true, requireHasFieldFlag)
                } else if (ordinal == 2) {
                    // The getter is read only when bit 4 of bitField is set, and the setter only
                    // when bit 8 is set. Without the bit the result stays null.
                    if ((propertySignature.bitField and 4) == 4) {
                        val getter = propertySignature.getter
                        val name = nameResolver.getString(getter.name)
                        val desc = nameResolver.getString(getter.desc)
                        signature = MemberSignature(name + desc)
                    }
                } else if (ordinal == 3 && (propertySignature.bitField and 8) == 8) {
                    val setter = propertySignature.setter
                    val name = nameResolver.getString(setter.name)
                    val desc = nameResolver.getString(setter.desc)
                    signature = MemberSignature(name + desc)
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
        // Null is shown as empty text, and the value view is hidden for both null and empty
        // values.
        binding.sdmRowValue.visibility = if (!value.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.root.setOnClickListener(RowClickListener(this, onClick, clickFlag))
    }

    override fun loadReceiverParameterAnnotations(container: ProtoContainer, proto: ProtoMessage, kind: Int): List<Any?> {
        val typeTable = container.typeTable as TypeTable?
        val signature = callableSignature(proto, container.nameResolver as NameResolver, typeTable, kind, false)
        if (signature != null) {
            // The receiver is keyed as parameter "@0" of the callable's signature.
            return findAnnotationsWithDefaults(this, container, MemberSignature(signature.signature + "@0"), null, false, 60)
        }
        return emptyList()
    }

    override fun loadBackingFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<Any?> {
        return findPropertyAnnotations(container, proto, 2)
    }

    fun setTrailingShown(shown: Boolean) {
        val item = second as ViewSettingsItemBinding
        if (shown) {
            val trailing = item.trailing
            val activity: Context = first as AboutActivity
            trailing.text = activity.getString(2131886111)
            item.trailing.setTextColor(ContextCompat.getColor(activity, 2131099942))
            item.trailing.visibility = View.VISIBLE
        } else {
            item.trailing.visibility = View.GONE
        }
    }

    override fun loadPropertyConstant(container: ProtoContainer, proto: PropertyProto, expectedType: KotlinType): Any? {
        return loadConstant(container, proto, 2, expectedType, ConstantLookups.PROPERTY_CONSTANT)
    }

    override fun loadClassAnnotations(container: ClassContainer): ArrayList<Any?> {
        val binaryClass = binaryClassOf(container)
            ?: throw IllegalStateException("Class for loading annotations is not found: " + container.classId.asSingleFqName())
        val result = ArrayList<Any?>(1)
        val klass = binaryClass.klass
        val declaredAnnotations = klass.declaredAnnotations
        for (annotation in declaredAnnotations) {
            val annotationClass = com.bumptech.glide.c.x(com.bumptech.glide.c.u(annotation))
            // The visitor receives result and is what adds to it. Annotations for which
            // visitAnnotation returns null are skipped entirely.
            val visitor = visitAnnotation(ClassIds.classIdOf(annotationClass), AnnotationSource(annotation), result)
            if (visitor != null) {
                ReflectAnnotations.visitArguments(visitor, annotation, annotationClass)
            }
        }
        return result
    }

    override fun loadTypeAnnotations(proto: TypeProto, nameResolver: NameResolver): ArrayList<Any?> {
        val annotations = proto.getExtension(JvmProtoBuf.typeAnnotation) as Iterable<*>
        // The list is presized from a collection's size and falls back to 10 for other iterables.
        val result = ArrayList<Any?>(if (annotations is Collection<*>) annotations.size else 10)
        for (item in annotations) {
            val annotation = item as AnnotationProto
            result.add((fifth as AnnotationDeserializer).deserializeAnnotation(annotation, nameResolver))
        }
        return result
    }

    fun addMetadata(key: String?, value: String?) {
        @Suppress("UNCHECKED_CAST")
        val metadata = sixth as HashMap<String?, String?>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        metadata[key] = value
    }

    fun updateTitles(layout: TitleLayout?) {
        if (layout == null) {
            return
        }
        val offset = ((fourth as OffsetProvider).invoke() as Number).toInt()
        val root = first as View
        val resources = root.resources
        val style = sixth as BannerCarouselStyle
        val spacing = resources.getDimensionPixelSize(
            if (style == BannerCarouselStyle.IMMERSIVE) 2131165358 else 2131165362
        )
        var endPadding = root.resources.getDimensionPixelSize(2131165367)
        // The extra spacing and offset are added only for a positive offset. An offset of 0 or
        // less leaves just the base padding.
        if (offset > 0) {
            endPadding += spacing + offset
        }
        bindTitle(second as BannerCardTitleView, layout.first, endPadding)
        bindTitle(third as BannerCardTitleView, layout.second, endPadding)
    }

    fun bindTitle(view: BannerCardTitleView, position: TitlePosition, endPadding: Int) {
        // A position past the end of the item list leaves the view untouched, including its
        // visibility.
        val item = (fifth as List<*>).getOrNull(position.index) as BannerItem? ?: return
        // INVISIBLE rather than GONE keeps the hidden title's space in the layout.
        view.visibility = if (!position.visible) View.INVISIBLE else View.VISIBLE
        val style = sixth as BannerCarouselStyle
        // Immersive styling needs both the immersive carousel and an immersive card.
        val immersive = style == BannerCarouselStyle.IMMERSIVE && item.isImmersiveCard()
        val resources = (first as View).resources
        val currentStyle = sixth as BannerCarouselStyle
        val startPadding = resources.getDimensionPixelSize(
            if (currentStyle != BannerCarouselStyle.IMMERSIVE) 2131165367
            else if (immersive) 2131165357 else 2131165359
        )
        val titleTypeface = (if (immersive) FontWeight.MEDIUM else FontWeight.SEMIBOLD).typeface()
        val subtitleTypeface = (if (immersive) FontWeight.REGULAR else FontWeight.MEDIUM).typeface()
        val viewResources = view.resources
        TextViewUpdates.updateText(view.titleView, item.title)
        view.titleView.setTextSize(0, viewResources.getDimension(if (immersive) 2131165374 else 2131165373))
        view.titleView.typeface = titleTypeface
        val subTitle = item.subTitle
        view.subtitleView.visibility = if (subTitle.isEmpty()) View.GONE else View.VISIBLE
        TextViewUpdates.updateText(view.subtitleView, subTitle)
        view.subtitleView.setTextSize(0, viewResources.getDimension(if (immersive) 2131165364 else 2131165363))
        view.subtitleView.typeface = subtitleTypeface
        // paddingStartPx and paddingEndPx cache the last applied padding, so padding is set only
        // when either value differs. They must stay in step with the real padding.
        if (view.paddingStartPx != startPadding || view.paddingEndPx != endPadding) {
            view.paddingStartPx = startPadding
            view.paddingEndPx = endPadding
            view.setPaddingRelative(startPadding, view.paddingTop, endPadding, view.paddingBottom)
        }
        val translationX = view.translationX
        val targetTranslationX = position.translationX
        if (translationX != targetTranslationX) {
            view.translationX = targetTranslationX
        }
    }

    fun buildEvent(): EventData {
        // Every missing property is collected before throwing, giving for example "Missing
        // required properties: eventMillis autoMetadata". second is optional and never checked.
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
        return EventData(
            first as String?,
            second as Int?,
            third as EncodedPayload?,
            fourth as Long?,
            fifth as Long?,
            sixth as HashMap<*, *>?
        )
    }

    fun applySettings(settings: DanmakuSettings) {
        // Equal settings are a no-op, so neither the sheet nor the dispatcher sees a repeat. The
        // new value is stored before binding and dispatching.
        if (settings == sixth as DanmakuSettings?) {
            return
        }
        sixth = settings
        bindSettings(settings)
        (first as ActionDispatcher).invoke(settings)
    }

    override fun loadEnumEntryAnnotations(container: ProtoContainer, proto: EnumEntryProto): List<Any?> {
        val nameIndex = proto.nameIndex
        val entryName = (container.nameResolver as NameResolver).getString(nameIndex)
        val desc = ClassMapper.mapClass((container as ClassContainer).classId.asString())
        return findAnnotationsWithDefaults(this, container, MemberSignature("$entryName#$desc"), null, false, 60)
    }

    fun findAnnotations(
        container: ProtoContainer,
        signature: MemberSignature,
        property: Boolean,
        field: Boolean,
        isConst: Boolean?,
        isMovedFromInterfaceCompanion: Boolean
    ): List<Any?> {
        // When no dedicated class is chosen, the container's own binary class is used. Otherwise
        // there are no annotations.
        var binaryClass = findClassWithAnnotations(container, property, field, isConst, isMovedFromInterfaceCompanion)
        if (binaryClass == null) {
            binaryClass = if (container is ClassContainer) binaryClassOf(container) else null
        }
        val empty = emptyList<Any?>()
        if (binaryClass == null) {
            return empty
        }
        @Suppress("UNCHECKED_CAST")
        val annotations = ((second as MemoizedFunction).invoke(binaryClass) as AnnotationsStorage)
            .memberAnnotations[signature] as List<Any?>?
        return annotations ?: empty
    }

    override fun loadValueParameterAnnotations(
        container: ProtoContainer,
        callableProto: ProtoMessage,
        kind: Int,
        parameterIndex: Int,
        proto: ValueParameterProto
    ): List<Any?> {
        val typeTable = container.typeTable as TypeTable?
        val nameResolver = container.nameResolver as NameResolver
        // Offset for implicit leading parameters.
        var offset = 0
        val signature = callableSignature(callableProto, nameResolver, typeTable, kind, false)
        if (signature != null) {
            if (callableProto is FunctionProto) {
                // A receiver type, or bit 0x40 of bitField, shifts parameter indexes by one. This
                // keeps index 0 for the receiver, which loadReceiverParameterAnnotations stores
                // under "@0".
                if (callableProto.hasReceiverType() || (callableProto.bitField and 0x40) == 64) {
                    offset = 1
                }
            } else if (callableProto is PropertyProto) {
                if (callableProto.hasReceiverType() || (callableProto.bitField and 0x40) == 64) {
                    offset = 1
                }
            } else {
                // Any message other than a function, property or constructor throws here instead
                // of returning an empty list.
                if (callableProto !is ConstructorProto) {
                    throw UnsupportedOperationException("Unsupported message: " + callableProto.javaClass)
                }
                val classContainer = container as ClassContainer
                // Enum constructors shift parameter indexes by two and inner class constructors by
                // one. For example, parameterIndex 0 of an enum constructor is looked up under the
                // key suffix "@2".
                if (classContainer.kind == ClassKind.ENUM_CLASS) {
                    offset = 2
                } else if (classContainer.isInner) {
                    offset = 1
                }
            }
            val index = parameterIndex + offset
            return findAnnotationsWithDefaults(this, container, MemberSignature(signature.signature + "@" + index), null, false, 60)
        }
        return emptyList()
    }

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
            // A property lookup requires isConst to be known and throws when it is null.
            if (isConst == null) {
                throw IllegalStateException("isConst should not be null for property (container=$container)")
            }
            // Properties of an interface are looked up in its nested DefaultImpls class, not in
            // the interface itself.
            if (container is ClassContainer && container.kind == ClassKind.INTERFACE) {
                val defaultImpls = Name.identifier("DefaultImpls")
                return KotlinClassFinders.findKotlinClass(
                    finder,
                    container.classId.createNestedClassId(defaultImpls),
                    sixth as MetadataVersion
                )
            }
            // A const top-level property is looked up in its package facade class. The internal
            // name's slashes become dots, so "a/b/FooKt" is found as "a.b.FooKt".
            if (isConst && container is PackageContainer) {
                val partSource = source as? PackagePartSource
                val facadeClassName = partSource?.facadeClassName
                if (facadeClassName != null) {
                    val internalName = facadeClassName.internalName
                    val fqName = internalName.replace('/', '.')
                    return KotlinClassFinders.findKotlinClass(finder, ClassId.topLevel(FqName(fqName)), sixth as MetadataVersion)
                }
            }
        }
        // A companion object's fields are looked up in the outer class when that is a class or
        // enum class. An interface or annotation class qualifies only when the property was moved
        // from an interface companion.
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
            val binaryClass = source.binaryClass
            // The part's own binary class is preferred, and the finder is consulted only when it
            // is null.
            return binaryClass ?: KotlinClassFinders.findKotlinClass(finder, source.classId(), sixth as MetadataVersion)
        }
        return null
    }

    fun isRepeatableContainer(classId: ClassId): Boolean {
        // Only nested classes named "Container" qualify, and only when they carry the container
        // annotation. Any other class id returns false without a lookup.
        if (classId.outerClassId != null && classId.shortClassName.asString() == "Container") {
            val version = sixth as MetadataVersion
            val binaryClass = KotlinClassFinders.findKotlinClass(first as ClassFinder, classId, version)
            if (binaryClass != null) {
                val klass = binaryClass.klass
                val declaredAnnotations = klass.declaredAnnotations
                var annotated = false
                for (annotation in declaredAnnotations) {
                    if (ClassIds.classIdOf(com.bumptech.glide.c.x(com.bumptech.glide.c.u(annotation))) == JvmAnnotationIds.containerAnnotation) {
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

    fun createVisitor(classId: ClassId, source: SourceElement, result: MutableList<Any?>): AnnotationArgumentsVisitor {
        val descriptor = FindClassInModule.findNonGenericClass(third as ModuleDescriptor, classId, fourth as NotFoundClasses)
        return AnnotationArgumentsVisitor(this, descriptor, classId, result, source)
    }

    fun visitAnnotation(classId: ClassId, source: AnnotationSource, result: MutableList<Any?>): AnnotationArgumentsVisitor? {
        // Annotations listed as special are never visited.
        if (SpecialAnnotations.classIds.contains(classId)) {
            return null
        }
        return createVisitor(classId, source, result)
    }

    override fun loadCallableAnnotations(container: ProtoContainer, proto: ProtoMessage, kind: Int): List<Any?> {
        // Kind 2 is routed to the property field lookup with fieldKind 1 instead of a callable
        // signature.
        if (kind == 2) {
            return findPropertyAnnotations(container, proto as PropertyProto, 1)
        }
        val typeTable = container.typeTable as TypeTable?
        val signature = callableSignature(proto, container.nameResolver as NameResolver, typeTable, kind, false)
            ?: return emptyList()
        return findAnnotationsWithDefaults(this, container, signature, null, false, 60)
    }

    override fun loadDelegateFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<Any?> {
        return findPropertyAnnotations(container, proto, 3)
    }

    override fun loadAnnotationDefaultValue(container: ProtoContainer, proto: PropertyProto, expectedType: KotlinType): Any? {
        return loadConstant(container, proto, 3, expectedType, ConstantLookups.DEFAULT_VALUE)
    }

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
            SignatureUtil.isMovedFromInterfaceCompanion(proto)
        )
        if (binaryClass == null) {
            binaryClass = if (container is ClassContainer) binaryClassOf(container) else null
        }
        if (binaryClass == null) {
            return null
        }
        val classVersion = binaryClass.header.metadataVersion
        val version = LoaderVersions.requiredVersion
        // When the class's metadata version is at least the required version, callableSignature is
        // asked to require the has-field flag.
        val requireHasFieldFlag = classVersion.isAtLeast(version.major, version.minor, version.patch)
        val typeTable = container.typeTable as TypeTable?
        val signature = callableSignature(proto, container.nameResolver as NameResolver, typeTable, kind, requireHasFieldFlag)
            ?: return null
        // A null from the lookup, for example when no constant is stored under this signature,
        // makes the whole load return null.
        var constant: Any = lookup((second as MemoizedFunction).invoke(binaryClass), signature) ?: return null
        // For an unsigned expected type, a signed integer constant is rewrapped as UnsignedValue
        // at its original width. Other constants are returned unchanged.
        if (UnsignedTypes.isUnsignedType(expectedType)) {
            constant = constant as ConstantValue
            if (constant is ByteValue) {
                constant = UnsignedValue((constant.value as Number).toByte())
            } else if (constant is ShortValue) {
                constant = UnsignedValue((constant.value as Number).toShort())
            } else if (constant is IntValue) {
                constant = UnsignedValue((constant.value as Number).toInt())
            } else if (constant is LongValue) {
                constant = UnsignedValue((constant.value as Number).toLong())
            }
        }
        return constant
    }

    fun findPropertyAnnotations(container: ProtoContainer, proto: PropertyProto, fieldKind: Int): List<Any?> {
        val isConst = Flags.IS_CONST.get(proto.flags)
        val isMovedFromInterfaceCompanion = SignatureUtil.isMovedFromInterfaceCompanion(proto)
        val empty = emptyList<Any?>()
        val typeTable = container.typeTable as TypeTable?
        val nameResolver = container.nameResolver as NameResolver
        if (fieldKind == 1) {
            val signature = PropertySignatures.getPropertySignatureDefault(proto, nameResolver, typeTable, 40)
                ?: return empty
            return findAnnotationsWithDefaults(this, container, signature, isConst, isMovedFromInterfaceCompanion, 8)
        }
        val signature = PropertySignatures.getPropertySignatureDefault(proto, nameResolver, typeTable, 48)
            ?: return empty
        // Delegate fields are keyed by a signature ending in "$delegate". Kind 3 accepts only
        // those, and kind 2 accepts only signatures without the suffix, so the two kinds never
        // share a field.
        if (signature.signature.endsWith("\$delegate") != (fieldKind == 3)) {
            return empty
        }
        return findAnnotations(container, signature, true, true, isConst, isMovedFromInterfaceCompanion)
    }

    fun bindSettings(settings: DanmakuSettings) {
        val sheet = second as SheetTellaToDanmakuSettingsBinding
        // Opacity 1..100 maps onto the slider's 0..1 range. A result of 100 gives 1.0, 1 gives
        // 0.0, and 50 gives 49/99, about 0.495.
        sheet.sddOpacity.sddRowSlider.value = (com.bumptech.glide.d.m(settings.opacity, 1, 100) - 1).toFloat() / 99
        sheet.sddSpeed.sddRowSlider.value = levelToSlider(settings.speedLevel)
        sheet.sddArea.sddRowSlider.value = levelToSlider(com.bumptech.glide.d.c(settings.rows, settings.maxRows))
        sheet.sddFont.sddRowSlider.value = levelToSlider(settings.fontSizeLevel)
        updateSettingLabels(settings)
    }

    fun updateSeekLock(active: Boolean) {
        val overlay = second as ViewTellaToDetailSeekOverlayBinding
        val lockIcon = overlay.sdSeekLockIcon
        // The lock icon is shown only while the lock is inactive.
        lockIcon.visibility = if (!active) View.VISIBLE else View.GONE
        overlay.sdSeekLockText.setText(if (active) 2131887908 else 2131887907)
    }

    fun highlightSpeed(speed: Float) {
        // The first speed within 0.01 of the requested one is selected, so 1.005 matches 1.0. No
        // match leaves selected at -1, and then no view is highlighted.
        var selected = 0
        val speeds = PlaybackSpeeds.values.iterator()
        while (true) {
            if (!speeds.hasNext()) {
                selected = -1
                break
            }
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

    override fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: NameResolver): ArrayList<Any?> {
        val annotations = proto.getExtension(JvmProtoBuf.typeParameterAnnotation) as Iterable<*>
        val result = ArrayList<Any?>(if (annotations is Collection<*>) annotations.size else 10)
        for (item in annotations) {
            val annotation = item as AnnotationProto
            result.add((fifth as AnnotationDeserializer).deserializeAnnotation(annotation, nameResolver))
        }
        return result
    }

    fun updateSettingLabels(settings: DanmakuSettings) {
        val sheet = second as SheetTellaToDanmakuSettingsBinding
        val context = sheet.root.context
        sheet.sddOpacity.sddRowValue.text = context.getString(2131887881, settings.opacity)
        val speedValue = sheet.sddSpeed.sddRowValue
        val speedLevel = settings.speedLevel
        val speedLabels = fourth as Array<String>
        speedValue.text = speedLabels[com.bumptech.glide.d.m(speedLevel, 0, speedLabels.lastIndex)]
        val fontValue = sheet.sddFont.sddRowValue
        val fontSizeLevel = settings.fontSizeLevel
        val fontLabels = fifth as Array<String>
        fontValue.text = fontLabels[com.bumptech.glide.d.m(fontSizeLevel, 0, fontLabels.lastIndex)]
        val areaValue = sheet.sddArea.sddRowValue
        val rows = com.bumptech.glide.d.c(settings.rows, settings.maxRows)
        // Three and four rows have dedicated presets. Any other count becomes AreaRows built from
        // d.m(rows, 0, 2) plus 1.
        val option: AreaOption = if (rows != 3) {
            if (rows != 4) AreaRows(com.bumptech.glide.d.m(rows, 0, 2) + 1) else AreaPreset.ROWS_FOUR
        } else {
            AreaPreset.ROWS_THREE
        }
        val label = if (option is AreaRows) {
            context.getString(2131887883, option.rows)
        } else if (option == AreaPreset.ROWS_THREE) {
            context.getString(2131887871)
        } else {
            if (option != AreaPreset.ROWS_FOUR) {
                // The option is always one of the three kinds built above, so this throw is not
                // reached.
                throw NoWhenBranchMatchedException()
            }
            context.getString(2131887870)
        }
        areaValue.text = label
    }

    fun finishSeek() {
        // A running fade is cancelled first so it cannot override the 200 ms fade back to full
        // opacity.
        for (item in (third as () -> Any?).invoke() as Iterable<*>) {
            val view = item as View
            view.animate().cancel()
            view.animate().alpha(1.0f).setDuration(200L).start()
        }
        (fourth as ActionDispatcher).invoke(false)
        val fastForward = (first as ViewTellaToDetailBottomBarBinding).sdDetailFastForward
        fastForward.visibility = View.GONE
        val overlay = second as ViewTellaToDetailSeekOverlayBinding
        val lockHint = overlay.sdSeekLockHint
        lockHint.visibility = View.GONE
        val seekTime = overlay.sdSeekTime
        seekTime.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the overlay's layout space.
        overlay.root.visibility = View.INVISIBLE
    }
}
