/*
 * Holds a Kotlin class header's kind, optional metadata version, string arrays, package name and
 * flags. @JvmField makes these plain Java fields, and toString shows only kind and version.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion

class MetadataHeader(
    @JvmField val kind: KotlinClassHeader.Kind,
    @JvmField val version: MetadataVersion?,
    @JvmField val data1: Array<String>?,
    @JvmField val strings: Array<String>?,
    @JvmField val names: Array<String>?,
    @JvmField val packageName: String?,
    @JvmField val flags: Int,
) {
    override fun toString(): String = "$kind version=$version"
}
