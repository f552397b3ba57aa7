package app.velriro

import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion

/** The two lookups SettingsBinder.loadConstant passes: (storage of a class, member signature) -> constant. */
object ConstantLookups {
    @JvmField
    val PROPERTY_CONSTANT: (Any?, Any?) -> Any? = { storage, signature ->
        (storage as AnnotationsContainerWithConstants<*, *>).propertyConstants[signature]
    }

    @JvmField
    val DEFAULT_VALUE: (Any?, Any?) -> Any? = { storage, signature ->
        (storage as AnnotationsContainerWithConstants<*, *>).annotationParametersDefaultValues[signature]
    }
}

/** Classes compiled with metadata of at least this version (Kotlin 1.3 RC) mark properties that have a field. */
object LoaderVersions {
    @JvmField
    val requiredVersion = MetadataVersion(1, 1, 13)
}
