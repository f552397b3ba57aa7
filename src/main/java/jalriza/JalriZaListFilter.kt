/*
 * List query filter where only typeId, theme, area and year vary. The other values shown by
 * toString are fixed, so equality compares just those four fields.
 */
package jalriza

class JalriZaListFilter(
    val typeId: kotlin.Int? = null,
    val theme: kotlin.String? = null,
    val area: kotlin.String? = null,
    val year: kotlin.String? = null
) {
    public override fun toString(): kotlin.String {
        return "JalriZaListFilter(typeId=$typeId, theme=$theme, area=$area, year=$year, yearStart=null, yearEnd=null, lang=null, sort=score, freeOnly=false)"
    }

    /**
     * Kotlin's nullable hashCode yields 0 for each null field before it is folded in.
     */
    public override fun hashCode(): kotlin.Int {
        // yearStart, yearEnd and lang are always null (923521 = 31^4), sort is "score" and freeOnly false
        return ((((typeId.hashCode() * 31 + theme.hashCode()) * 31 + area.hashCode()) * 31 + year.hashCode()) * 923521 + "score".hashCode()) * 31 + false.hashCode()
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is JalriZaListFilter) return false
        if (typeId != other.typeId) return false
        if (theme != other.theme) return false
        if (area != other.area) return false
        if (year != other.year) return false
        return true
    }
}
