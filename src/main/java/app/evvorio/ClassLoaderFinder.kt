package app.evvorio

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId

/**
 * Locates classes by their class id through a class loader.
 *
 * @param classLoader The class loader used to load classes.
 */
internal class ClassLoaderFinder(private val classLoader: ClassLoader) {
    fun findClass(classId: ClassId, jvmMetadataVersion: MetadataVersion): KotlinClassFinder.Result.KotlinClass? {
        // kotlin-reflect's finder does the lookup: dots in the relative name become '$', as in JVM
        // binary names of nested classes, and the package is put in front unless it is the root.
        // Returns null when the class cannot be loaded or has no Kotlin header.
        return ReflectKotlinClassFinder(classLoader).findKotlinClassOrContent(classId, jvmMetadataVersion)
            as? KotlinClassFinder.Result.KotlinClass
    }
}
