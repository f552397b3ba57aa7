package app.filter4

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithSource

internal object DescriptorExtractor : (DeclarationDescriptorWithSource) -> Any? {

    /**
     * Exposes the given node's source element as a function value.
     */
    override fun invoke(p1: DeclarationDescriptorWithSource): Any? = p1.source

}
