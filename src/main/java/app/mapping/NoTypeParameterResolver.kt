package app.mapping

import descriptors.TypeParameterDescriptor
import javaelements.JavaTypeParameter

class NoTypeParameterResolver : TypeParameterResolver {
    /**
     * Always returns null and keeps no state, so both shared instances behave identically.
     */
    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? = null

    companion object {
        @JvmField
        val defaultInstance = NoTypeParameterResolver()

        @JvmField
        val fallbackInstance = NoTypeParameterResolver()
    }
}
