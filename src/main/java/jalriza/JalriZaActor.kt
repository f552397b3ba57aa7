/*
 * Value type keyed on its name alone: equality, hash and string form all come from that single
 * field.
 */
package jalriza

class JalriZaActor(val name: kotlin.String) {
    public override fun toString(): kotlin.String {
        return "JalriZaActor(name=$name)"
    }

    public override fun hashCode(): kotlin.Int {
        return name.hashCode()
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is JalriZaActor) return false
        if (name != other.name) return false
        return true
    }
}
