package app.playauth2

/**
 * Failure codes of the native play-auth checks; [code] is the byte the native side returns.
 */
enum class PlayAuthFailure(val code: Int) {
    L01(1), L02(2), L03(3), L04(4), L05(5), L06(6), L07(7);

    companion object {
        /** The failure for a native code, or null when the code is unknown. */
        fun fromValue(value: Int): PlayAuthFailure? = entries.firstOrNull { it.code == value }
    }
}

typealias TicketErrorCode = PlayAuthFailure

typealias PlayAuthErrorCode = PlayAuthFailure
