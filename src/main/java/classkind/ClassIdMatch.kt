package classkind

/** A function class name matched to its kind and arity, e.g. "Function2" in kotlin gives (Function, 2). */
data class ClassIdMatch(val kind: PackageKind, val arity: Int)
