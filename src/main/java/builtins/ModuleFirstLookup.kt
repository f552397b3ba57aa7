/*
 * Finds a module's built-ins package fragment: it reads the fragments of the standard built-ins
 * package, keeps those of type BuiltInsPackageFragment and returns the first.
 */
package builtins

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment

class ModuleFirstLookup(arity: Int) : Lambda<BuiltInsPackageFragment?>(arity), Function1<ModuleDescriptor, BuiltInsPackageFragment?> {
    override fun invoke(module: ModuleDescriptor): BuiltInsPackageFragment? {
        val contents = module.getPackage(StandardNames.BUILT_INS_PACKAGE_FQ_NAME).fragments
        @Suppress("UNCHECKED_CAST")
        val playerSessionTransitions = contents as List<Any>
        val filtered = playerSessionTransitions.filterIsInstance<BuiltInsPackageFragment>()
        // first() throws NoSuchElementException when no such fragment exists, so this never
        // returns null.
        return filtered.first()
    }

    companion object {
        val instance = ModuleFirstLookup(1)
    }
}
