package classkind

import kotlin.reflect.jvm.internal.impl.name.FqName

/** The numbered function classes: their package and the name prefix before the arity, e.g. kotlin.Function2. */
enum class PackageKind(val fqPackage: FqName, val prefix: String) {
    Function(FqName("kotlin"), "Function"),
    SuspendFunction(FqName("kotlin.coroutines"), "SuspendFunction"),
    KFunction(FqName("kotlin.reflect"), "KFunction"),
    KSuspendFunction(FqName("kotlin.reflect"), "KSuspendFunction"),
}
