package app.banner2

/** The taps of the home user-info card that UserInfoCardViewHolder.handleAction answers. */
enum class UserAction {
    /** The avatar/name row: the user's detail page when logged in, else login. */
    PROFILE,
    /** The VIP entry: the membership page. */
    VIP,
    /** The buy-VIP entry: only shows a tip. */
    BUY_VIP,
    /** The invite entry: the invite page when logged in, else login. */
    INVITE,
}
