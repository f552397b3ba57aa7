package app.metadata

import app.defaults.MetadataVersion

class MetadataHeader(
    @JvmField val kind: ClassKind,
    @JvmField val version: MetadataVersion?,
    @JvmField val data1: Array<String>?,
    @JvmField val strings: Array<String>?,
    @JvmField val names: Array<String>?,
    @JvmField val packageName: String?,
    @JvmField val flags: Int,
) {
    /**
     * Only kind and version are printed; the arrays, packageName and flags are left out.
     */
    override fun toString(): String = "$kind version=$version"
}
