/*
 * Map key that identifies a class loader by identity without keeping it alive. It holds only a
 * weak reference and caches the loader's identity hash at construction. Two keys are equal when
 * their referents are the same object, so two keys whose loaders have both been collected compare
 * equal.
 */
package app.reflect3;

import java.lang.ref.WeakReference;

public final class WeakClassLoaderKey {
    public final int identityHash;
    public final WeakReference loaderRef;

    public WeakClassLoaderKey(ClassLoader loader) {
        this.loaderRef = new WeakReference(loader);
        // The hash is captured now because the referent may be collected later, which keeps
        // hashCode stable for the key's lifetime.
        this.identityHash = System.identityHashCode(loader);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if (other instanceof WeakClassLoaderKey) {
            Object classLoader1 = ((WeakClassLoaderKey)other).loaderRef.get();
            ClassLoader classLoader = (ClassLoader)this.loaderRef.get();
            // Reference comparison matches the identity-based hash; keys for different loaders can
            // share a hash but still differ here.
            if (classLoader1 == classLoader) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }

    @Override
    public final String toString() {
        // Shows <null> once the loader has been collected.
        String className = "<null>";
        ClassLoader classLoader = (ClassLoader)this.loaderRef.get();
        if (classLoader != null) {
            className = classLoader.toString();
        }

        String result;
        if (className != null) {
            result = className;
        } else {
            result = "<null>";
        }

        return result;
    }
}
