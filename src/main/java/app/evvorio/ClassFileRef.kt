package app.evvorio

import app.metadata.MetadataHeader

/**
 * A loaded class together with its metadata header.
 *
 * @property javaClass The backing Java class which this class will represent.
 * @property classId The metadata header of [javaClass].
 */
internal class ClassFileRef(val javaClass: Class<*>, val classId: MetadataHeader) {

    /** Returns the class file path for the [javaClass]. */
    val classFilePath: String
        get() = javaClass.name.replace('.', '/') + ".class"

    /**
     * Two [ClassFileRef] objects are equal if their [javaClass]es are equal.
     */
    override fun equals(other: Any?) = (other is ClassFileRef) && javaClass == other.javaClass

    /** The hashcode is computed from the [javaClass] hashcode. */
    override fun hashCode(): Int = javaClass.hashCode()

    /** Returns a string representation of this [javaClass] */
    override fun toString(): String = "${ClassFileRef::class.java.name}: $javaClass"
}
