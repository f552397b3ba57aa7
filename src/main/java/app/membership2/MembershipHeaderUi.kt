/*
 * Header data: nickname state, optional avatar URL and VIP status.
 */
package app.membership2

data class MembershipHeaderUi(
    val nickname: NicknameState,
    val avatarUrl: String?,
    val status: VipStatus,
)
