package app.membership2

/** Nickname line of the membership header. */
sealed interface NicknameState

/** Not logged in: the header shows the login prompt in place of a nickname. */
object GuestHeaderStatus : NicknameState

/** Logged in with a blank nickname. */
object GuestNickname : NicknameState

/** VIP status line of the membership header. */
sealed interface VipStatus

/** Not logged in, so no VIP status is known. */
object VipNoneStatus : VipStatus

/** Logged in but not VIP, or the status has not loaded. */
object VipUnknownStatus : VipStatus

/** A VIP membership: permanent, with an end date, or with its level only. */
sealed interface MembershipExpiry : VipStatus

typealias PermanentStatus = Permanent
typealias ExpireAtStatus = ExpireAt
typealias LevelOnlyStatus = LevelOnly

/** Note under the plan list. Not sealed: GiftReward, a Java class, implements it too. */
interface NoteState

object NoNote : NoteState

/** Points balance against the selected plan's price. Not sealed: EnoughPoints, a Java class, implements it too. */
interface MembershipRequirement
