package builtins

import kotlin.jvm.internal.Lambda

class ModuleFirstLookup(arity: Int) : Lambda<ab.c?>(arity), Function1<oa.x_2, ab.c?> {
    override fun invoke(module: oa.x_2): ab.c? {
        val contents = (module.Y(na.g.f_3) as ra.x_2).f
        @Suppress("UNCHECKED_CAST")
        val playerSessionTransitions = com.bumptech.glide.c.F(contents, ra.x_2.i[0]) as List<Any>
        // Entries of other types are dropped before the selection below.
        val filtered = playerSessionTransitions.filterIsInstance<ab.c>()
        return M9.w_2.O0(filtered) as ab.c?
    }

    companion object {
        /**
         * Shared instance; arity 1 matches the single module parameter.
         */
        val instance = ModuleFirstLookup(1)
    }
}
