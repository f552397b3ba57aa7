package app.filter4

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

internal object DeclaresDefaultValueRef : (ValueParameterDescriptorImpl) -> Boolean {

    /**
     * Whether the parameter declares a default value or inherits one.
     */
    override fun invoke(p1: ValueParameterDescriptorImpl): Boolean = DescriptorUtilsKt.declaresOrInheritsDefaultValue(p1)

}
