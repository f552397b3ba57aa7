/*
 * Bridges Java and Kotlin built-in classes through JavaToKotlinClassMap, and also serves as the
 * DFS neighbour function that walks a callable's overridden declarations.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.DFS

object PlatformClassMapper : DFS.Neighbors<CallableMemberDescriptor> {
    /**
     * Throws IllegalArgumentException unless the class's name maps to a mutable counterpart, that
     * is, unless it is a read-only collection known to the map.
     */
    fun mapReadOnlyToMutable(e: ClassDescriptor): ClassDescriptor {
        val mutableFqName = JavaToKotlinClassMap.INSTANCE.readOnlyToMutable(DescriptorUtils.getFqName(e))
            ?: throw IllegalArgumentException("Given class $e is not a read-only collection")
        return DescriptorUtilsKt.getBuiltIns(e).getBuiltInClassByFqName(mutableFqName)
    }

    /**
     * Null when the name has no Kotlin mapping; otherwise the mapped class id is looked up among
     * the given built-ins.
     */
    fun findBuiltInClass(classFqName: FqName, builtIns: KotlinBuiltIns): ClassDescriptor? =
        JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(classFqName)?.let { classId ->
            builtIns.getBuiltInClassByFqName(classId.asSingleFqName())
        }

    /**
     * Steps from a callable to the declarations that its original descriptor overrides.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getNeighbors(current: CallableMemberDescriptor): Iterable<CallableMemberDescriptor> = current.original.overriddenDescriptors as Iterable<CallableMemberDescriptor>
}
