/*
 * Everything the page body shows for the selected tier: tabs, style, plans, note, benefits and a
 * nullable payment section.
 */
package app.membership2

data class MembershipContentUi(
    val tabs: ArrayList<MembershipTierTabUi>,
    val selectedTierIndex: Int,
    val levelId: Int,
    val style: MembershipTierStyle,
    val plans: ArrayList<MembershipPlanUi>,
    val selectedPlanId: Int,
    val note: NoteState,
    val pay: MembershipPayUi?,
    val benefits: ArrayList<MembershipBenefitUi>,
)
