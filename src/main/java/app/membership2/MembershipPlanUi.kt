/*
 * Describes one membership plan for display, with price texts, a unit resource and optional
 * original price, savings and tag texts.
 */
package app.membership2

data class MembershipPlanUi(
    val planId: Int,
    val name: String,
    val priceText: String,
    val unitRes: Int,
    val originalPriceText: String?,
    val savedText: String?,
    val tag: String?
) {
    // toString and hashCode take unitRes last, after the optional texts.
    override fun hashCode(): Int {
        // Each null optional text adds 0, and the same seven properties that equals compares are
        // hashed, so equal plans still give equal hashes.
        var result = planId.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + priceText.hashCode()
        result = result * 31 + (originalPriceText?.hashCode() ?: 0)
        result = result * 31 + (savedText?.hashCode() ?: 0)
        result = result * 31 + (tag?.hashCode() ?: 0)
        result = result * 31 + unitRes.hashCode()
        return result
    }

    override fun toString(): String =
        "MembershipPlanUi(planId=$planId, name=$name, priceText=$priceText, originalPriceText=$originalPriceText, " +
            "savedText=$savedText, tag=$tag, unitRes=$unitRes)"
}
