package app.reflect3;

import app.descriptors.DeclarationDescriptor;

/**
 * Implemented by anything that can expose its underlying declaration descriptor.
 */
public interface DescriptorProvider {
    DeclarationDescriptor getDeclarationDescriptor();
}
