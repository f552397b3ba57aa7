package app.evvorio

import app.reflect5.ReflectedMember
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as L
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

/**
 * Wraps a [ReflectedMember] as an [L].
 *
 * @property javaElement The wrapped element.
 */
class JavaSourceElement(val javaElement: ReflectedMember) : L {

    /** A runtime element has no source file. */
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

    /** Returns a string representation of this [javaElement]. */
    override fun toString(): String = "${JavaSourceElement::class.java.name}: $javaElement"
}
