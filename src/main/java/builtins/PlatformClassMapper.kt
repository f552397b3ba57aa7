package builtins

object PlatformClassMapper : mb.a_2<oa.c> {
    fun mapReadOnlyToMutable(e: oa.e_2): oa.e_2 {
        // Throws IllegalArgumentException when the class has no mutable counterpart in the
        // mapping.
        val mutableFqName = na.d.k[Pa.e_2.g(e)] as Ma.c?
            ?: throw IllegalArgumentException("Given class $e is not a read-only collection")
        return Ta.e_2.e(e).i(mutableFqName)
    }

    fun findBuiltInClass(classFqName: Ma.c, builtIns: la.h): oa.e_2? =
        (na.d.h_3[classFqName.i()] as Ma.b?)?.let { classId ->
            builtIns.i(classId.b())
        }

    @Suppress("UNCHECKED_CAST")
    override fun a(current: oa.c): Iterable<oa.c> = current.a().h() as Iterable<oa.c>
}
