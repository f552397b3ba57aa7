/*
 * Provides lazily built, cached Java package fragments keyed by FqName. `getPackageFragment` asks
 * a map-backed memoized function for the fragment, supplying a ProviderFunction that builds it.
 * The other lookups, collection and sub-package listing, go through it. The shared ResolverContext
 * uses the fallback resolver that resolves no type parameters.
 */
package app.mapping

import collectionutil.CollectionHelpers
import context.ResolverContext
import descriptors.PackageFragmentProvider
import javaelements.JavaPackage
import lazydescriptors.LazyJavaPackageFragment
import lazyvalues.LazyValue
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import storage.CacheOptions
import storage.KeyWithComputation
import storage.MapBasedMemoizedFunction
import java.util.concurrent.ConcurrentHashMap

class LazyJavaPackageFragmentProviderImpl(components: JavaResolverComponents) : PackageFragmentProvider {
    /**
     * Root context: type parameters resolve to nothing here, and the LazyValue starts out holding
     * null.
     */
    @JvmField
    val context: ResolverContext = ResolverContext(
        components,
        NoTypeParameterResolver.fallbackInstance,
        LazyValue(null)
    )

    /**
     * Backing map created with initial capacity 3, load factor 1.0 and concurrency level 2.
     */
    @JvmField
    val packageFragmentCache = MapBasedMemoizedFunction(
        components.storageManager,
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2),
        CacheOptions(),
        0
    )

    override fun collectPackageFragments(fqName: FqName, packageFragments: ArrayList<Any>) {
        // `getPackageFragment` either returns a fragment or throws, so the not-null check here
        // never drops a result.
        CollectionHelpers.addIfNotNull(packageFragments, getPackageFragment(fqName))
    }

    override fun containsPackage(fqName: FqName): Boolean {
        // Returns false for every name, regardless of what the cache holds.
        return false
    }

    /**
     * A new JavaPackage and factory are built on each call. A null result is reported with code 3
     * and then raised as a NullPointerException.
     */
    fun getPackageFragment(fqName: FqName): LazyJavaPackageFragment {
        val jPackage = JavaPackage(fqName)
        val factory = ProviderFunction(this, jPackage, 2)
        val result = packageFragmentCache.invoke(KeyWithComputation(fqName, factory))
        if (result == null) {
            MapBasedMemoizedFunction.reportNullResult(3)
            throw NullPointerException()
        }
        return result as LazyJavaPackageFragment
    }

    override fun getSubPackagesOf(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName> {
        // A null sub-package list becomes an empty list; `nameFilter` is not applied.
        val subPackages = getPackageFragment(fqName).subPackages.invoke() as List<FqName>?
        return subPackages ?: emptyList()
    }

    override fun toString(): String =
        "LazyJavaPackageFragmentProvider of module ${(context.components as JavaResolverComponents).module}"
}
