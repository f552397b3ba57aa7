/*
 * Contract for objects that can supply a declaration descriptor on request.
 */
package app.reflect3;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

public interface DescriptorProvider {
    DeclarationDescriptor getDeclarationDescriptor();
}
