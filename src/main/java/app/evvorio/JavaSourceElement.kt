package app.evvorio

import app.reflect5.ReflectedMember
import oa.L

/**
 * Wraps a [ReflectedMember] as an [L].
 *
 * @property javaElement The wrapped element.
 */
class JavaSourceElement(val javaElement: ReflectedMember) : L {

    /** Returns a string representation of this [javaElement]. */
    override fun toString(): String = "${JavaSourceElement::class.java.name}: $javaElement"
}
