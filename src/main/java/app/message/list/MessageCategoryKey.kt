package app.message.list

/**
 * Broadcast message categories, as the category list and broadcast list draw them (icon and tint);
 * a separate value set from the interaction/system keys of the core message model.
 */
enum class MessageCategoryKey(val raw: String) {
    SYSTEM("system"),
    UPDATE("update"),
    REVIEW("review"),
    ACTIVITY("activity"),
    BOUNTY("bounty"),
    ;

    companion object {
        /** Null or unrecognised raw values give null; matching is exact. */
        fun fromRaw(raw: String?): MessageCategoryKey? = entries.firstOrNull { it.raw == raw }
    }
}
