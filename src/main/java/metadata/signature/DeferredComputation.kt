/*
 * Zero-argument function whose result depends on kind and reads from owner. Kind 1 builds a map
 * from each binary class name to either itself or a name made from its package. Other kinds read
 * owner properties, discard them, and return a new list.
 */
package metadata.signature

import M9.CollectionsKt2
import M9.EmptyList
import M9.MapUtils
import app.jvmname.InternalClassName
import app.metadata.ClassKind
import scope.contributors.ContributorBase

class DeferredComputation(
    private val owner: BannerTouchHelper,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val context = owner.resolverContext
                val components = context.components as ContributorBase
                // The results of these two lines are not used; only the reads and the call take
                // place.
                owner.javaPackage.subPackages()
                components.currentWallContentRequestJob.javaClass
                MapUtils.toList(ArrayList<Any?>())
            }
            1 -> {
                // Each class name is a key once, so a later entry with an equal name replaces the
                // earlier mapping.
                val map = HashMap<InternalClassName, InternalClassName>()
                for ((key, value) in owner.binaryClasses) {
                    val className = InternalClassName.fromString(key)
                    val header = value.classId
                    // Ordinal 2 maps the class to itself; ordinal 5 maps a multifile part to its facade.
                    when (header.kind.ordinal) {
                        2 -> {
                            map.put(className, className)
                        }

                        5 -> {
                            // A package name is taken only for a multifile class part; when it
                            // stays null the entry is skipped and the class is left out of the
                            // map.
                            val packageName =
                                if (header.kind == ClassKind.MULTIFILE_CLASS_PART) header.packageName else null
                            if (packageName != null) {
                                map.put(className, InternalClassName.fromString(packageName))
                            }
                        }

                        else -> {}
                    }
                }
                map
            }
            else -> {
                owner.packageFqName.javaClass
                ArrayList<Any?>(CollectionsKt2.collectionSizeOrDefault(EmptyList.INSTANCE, 10))
            }
        }
}
