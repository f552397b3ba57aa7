/*
 * Resolves Java type parameters for one declaration by mapping them through a memoized function.
 * When that returns null, it defers to the context's resolver. The primary constructor records
 * each type parameter's position and sets up the cache. `updateIndex` pushes the stored offset
 * into an adapter obtained from `typeParameterIndices` and into each of that adapter's item
 * holders.
 */
package app.mapping

import adapters.ItemAdapter
import context.ResolverContext
import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import javaelements.JavaTypeParameter
import javaowners.JavaTypeParameterListOwner
import lazydescriptors.LazyJavaTypeParameterDescriptor
import providers.AdapterProvider
import storage.MemoizedFunction

/**
 * Fields are typed Any? so the no-argument constructor can leave them null or zero. Methods cast
 * them back before use.
 */
class LazyJavaTypeParameterResolver : TypeParameterResolver {
    @JvmField
    var context: Any? = null

    @JvmField
    var containingDeclaration: Any? = null

    @JvmField
    var typeParameterIndexOffset: Int = 0

    @JvmField
    var typeParameterIndices: Any? = null

    @JvmField
    var typeParameterCache: Any? = null

    constructor(
        c: ResolverContext,
        containingDeclaration: DeclarationDescriptor?,
        typeParameterOwner: JavaTypeParameterListOwner,
        typeParameterIndexOffset: Int
    ) {
        context = c
        this.containingDeclaration = containingDeclaration
        this.typeParameterIndexOffset = typeParameterIndexOffset
        // Maps each type parameter to its position; for example, [T, U] gives {T: 0, U: 1}. Equal
        // parameters would keep the last index.
        typeParameterIndices = typeParameterOwner.getTypeParameters().withIndex().associate { (i, v) -> v to i }
        typeParameterCache = (c.components as JavaResolverComponents).storageManager
            .createMemoizedFunction(MappingFunction(this, 1))
    }

    constructor()

    /**
     * A cached descriptor wins; a null one hands the parameter to the enclosing context's
     * resolver.
     */
    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? {
        return (typeParameterCache as MemoizedFunction<Any?, Any?>).invoke(javaTypeParameter) as LazyJavaTypeParameterDescriptor?
            ?: ((context as ResolverContext).typeParameterResolver as TypeParameterResolver)
                .resolveTypeParameter(javaTypeParameter)
    }

    // Pushes the offset to the provided adapter and to each of its holders.
    fun updateIndex() {
        val offset = typeParameterIndexOffset
        // A zero or negative offset does nothing. The method also returns early unless
        // `typeParameterIndices` is an AdapterProvider yielding an ItemAdapter.
        if (offset > 0) {
            val adapter = (typeParameterIndices as? AdapterProvider)?.invoke() as ItemAdapter? ?: return
            adapter.appliedValue = offset
            val n = adapter.getItemCount()
            // Holders that are null at an index are skipped.
            for (i in 0 until n) {
                val holder = adapter.holderAt(i)
                holder?.applyValue(offset)
            }
        }
    }

    companion object {
        @JvmField
        var counterValue: Int = 0
    }
}
