/*
 * Identifies a class by its package name and relative name; equality and hashing use only those
 * two values, and toString gives a slash-separated path.
 */
package app.classid

class ClassId(
    val packageFqName: FqName,
    val relativeName: Name
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassId) return false
        if (packageFqName != other.packageFqName) return false
        if (null != null) return false
        if (!relativeName.equals(other.relativeName)) return false
        if (null != null) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, a package hash of 1 and a name hash of 2 give 31 * (2 + 961) = 29853.
        val fqHash = packageFqName.hashCode() * 961
        return 31 * (relativeName.hashCode() + fqHash)
    }

    override fun toString(): String {
        // Package "a.b" with name C becomes "a/b/C".
        val pkgPath = packageFqName.asString().replace('.', '/') + "/"
        return pkgPath + relativeName
    }

    companion object {
        private val ROOT_PACKAGE: FqName = FqName.fromName(RootNames.ROOT)
    }
}
