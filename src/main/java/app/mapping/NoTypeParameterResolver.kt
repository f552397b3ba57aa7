/*
 * Type-parameter resolver that resolves nothing, returning null for every parameter. Two shared
 * instances are exposed.
 */
package app.mapping

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter

class NoTypeParameterResolver : TypeParameterResolver {
    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? = null

    /**
     * The two instances behave identically; `fallbackInstance` is the one the package fragment
     * provider's root context uses.
     */
    companion object {
        @JvmField
        val defaultInstance = NoTypeParameterResolver()

        @JvmField
        val fallbackInstance = NoTypeParameterResolver()
    }
}
