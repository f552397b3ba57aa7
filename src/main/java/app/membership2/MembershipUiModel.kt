/*
 * Whole-screen model: always a header, and page content that may be null.
 */
package app.membership2

data class MembershipUiModel(
    val header: MembershipHeaderUi,
    val content: MembershipContentUi?,
)
