/*
 * Checks that ClassLoaderFinder resolves a nested Kotlin class through the test's class loader to
 * a binary class with the same ClassId, and returns null for an unknown name.
 */
package app.evvorio

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ClassLoaderFinderTest {
    class Nested

    @Test
    fun findsNestedKotlinClassAndNothingForUnknownName() {
        val finder = ClassLoaderFinder(ClassLoaderFinderTest::class.java.classLoader!!)
        // Package app.evvorio, with the relative name naming the nested class; the final false
        // marks it as not local.
        val nested = ClassId(FqName("app.evvorio"), FqName("ClassLoaderFinderTest.Nested"), false)
        assertEquals(nested, finder.findClass(nested, MetadataVersion.INSTANCE)!!.kotlinJvmBinaryClass.classId)
        assertNull(finder.findClass(ClassId(FqName("app.evvorio"), FqName("NoSuchClass"), false), MetadataVersion.INSTANCE))
    }
}
