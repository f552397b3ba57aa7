package app.message.util

/**
 * Message categories that carry a label of their own (recharge, benefit, points, system, all);
 * a separate value set from the interaction/system keys of the core message model.
 */
enum class MessageCategoryKey(val raw: String) {
    Recharge("recharge"),
    Benefit("benefit"),
    Points("points"),
    System("system"),
    All("all"),
    ;

    companion object {
        /** Null or unrecognised raw values give null; matching is exact. */
        fun fromRaw(raw: String?): MessageCategoryKey? = entries.firstOrNull { it.raw == raw }
    }
}
