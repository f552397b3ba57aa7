package app.version

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as BaseVersion

class Version(vararg numbers: Int) : BaseVersion(*numbers) {
    companion object {
        @JvmField
        val CURRENT = Version(1, 0, 7)

        init {
            // An empty version is also built when the class loads; it is not kept.
            Version()
        }
    }
}
