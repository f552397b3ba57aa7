package app.evvorio

import app.defaults.MetadataVersion
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder

/**
 * Locates classes by their class id through a class loader.
 *
 * @param classLoader The class loader used to load classes.
 */
internal class ClassLoaderFinder(private val classLoader: ClassLoader) {
    fun findClass(classId: Ma.b, jvmMetadataVersion: MetadataVersion): KotlinClassFinder.Result.KotlinClass? {
        // Dots in the name become '$', as in JVM binary names of nested classes.
        val name = classId.h().b().replace('.', '$')
        val fqName =
                if (classId.g().d()) name else "${classId.g()}.$name"

        // Returns null when the class cannot be loaded or q yields nothing.
        val clazz = com.bumptech.glide.c.b0(classLoader, fqName) ?: return null
        return com.bumptech.glide.d.q(clazz)?.let {
            KotlinClassFinder.Result.KotlinClass(it)
        }
    }
}
