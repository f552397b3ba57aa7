package app.evvorio

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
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
        // Dots in the name become '$', as in JVM binary names of nested classes.
        val name = classId.relativeClassName.asString().replace('.', '$')
        val fqName =
                if (classId.packageFqName.isRoot) name else "${classId.packageFqName}.$name"

        // Returns null when the class cannot be loaded or create yields nothing.
        val clazz = ReflectJavaClassFinderKt.tryLoadClass(classLoader, fqName) ?: return null
        return ReflectKotlinClass.Factory.create(clazz)?.let {
            KotlinClassFinder.Result.KotlinClass(it, null)
        }
    }
}
