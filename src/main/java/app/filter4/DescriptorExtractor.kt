package app.filter4

import oa.j

internal object DescriptorExtractor : (j) -> Any? {

    /**
     * Exposes d_4 on the given node as a function value.
     */
    override fun invoke(p1: j): Any? = p1.d_4()

}
