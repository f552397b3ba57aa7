/*
 * Theme name paired with a count. Two themes are equal only when both match, and the hash is
 * name.hashCode() * 31 + count.
 */
package jalriza

class JalriZaTheme(val name: kotlin.String, val count: kotlin.Int) {
    public override fun toString(): kotlin.String {
        return "JalriZaTheme(name=$name, count=$count)"
    }

    public override fun hashCode(): kotlin.Int {
        return name.hashCode() * 31 + count.hashCode()
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is JalriZaTheme) return false
        if (name != other.name) return false
        if (count != other.count) return false
        return true
    }
}
