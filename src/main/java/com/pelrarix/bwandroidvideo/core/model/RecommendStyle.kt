/*
 * Maps numeric section style codes to enum entries and derives layout flags for each style: span
 * count, full width, ad and custom header. Each flag is computed on access from a `when` or an
 * equality check. Unknown codes resolve to DOUBLE through fromRaw, or to null through
 * fromRawOrNull.
 */
package com.pelrarix.bwandroidvideo.core.model

/**
 * Section layout style, identified by its numeric [raw] value.
 */
enum class RecommendStyle(val raw: Int) {
    /**
     * Entries are not declared in raw order: NAV_ROWS (14) sits after 25, and the ad styles 21–23
     * come last. Lookups match on raw and every raw value is unique, so declaration order does not
     * affect decoding.
     */
    SINGLE(1),
    MIXTURE(2),
    DOUBLE(4),
    HORIZONTAL(5),
    DAILY_UPDATE(7),
    RANKING_RECOMMEND(8),
    LARGE_MOVIE_CARD(9),
    LIST_FLOW(10),
    TOP_RANKING(11),
    TAG_GROUP(12),
    WATCH_HISTORY(16),
    IMMERSIVE_HERO(17),
    CAROUSEL(24),
    KING_KONG_SECTION(25),
    NAV_ROWS(14),
    USER_INFO_CARD(26),
    RICH_LIST_CARD(27),
    BLUR_HEADER(28),
    SHORT_DRAMA_IMMERSIVE(29),
    FOLLOW_UPDATES(30),
    SEARCH_ENTRANCE(31),
    VIDEO_RANK(32),
    NEW_FEED(33),
    STACK_FLOW(34),
    AD_BANNER(21),
    AD_FEED(22),
    AD_IMAGE(23);

    /** Styles whose section renders its own header. */
    val hasCustomHeader: Boolean
        get() = this == DAILY_UPDATE || this == RANKING_RECOMMEND
            || this == BLUR_HEADER || this == NAV_ROWS
            || this == SHORT_DRAMA_IMMERSIVE
            || this == FOLLOW_UPDATES
            || this == SEARCH_ENTRANCE
            || this == STACK_FLOW

    /**
     * This `when` has no else, so adding an entry fails to compile until it gets a span here.
     * SINGLE and MIXTURE give 2, DOUBLE gives 3 and every other style gives 6.
     */
    val spanCount: Int
        get() = when (this) {
            SINGLE, MIXTURE -> 2
            DOUBLE -> 3
            AD_BANNER, AD_FEED, AD_IMAGE,
            HORIZONTAL, DAILY_UPDATE, RANKING_RECOMMEND, LARGE_MOVIE_CARD, LIST_FLOW,
            TOP_RANKING, TAG_GROUP, NAV_ROWS,
            WATCH_HISTORY, IMMERSIVE_HERO, CAROUSEL,
            KING_KONG_SECTION, USER_INFO_CARD, RICH_LIST_CARD, BLUR_HEADER, SHORT_DRAMA_IMMERSIVE,
            FOLLOW_UPDATES, SEARCH_ENTRANCE, VIDEO_RANK, NEW_FEED, STACK_FLOW -> 6
        }

    /** Advertisement styles (raw 21 / 22 / 23). */
    val isAd: Boolean
        get() = when (this) {
            AD_BANNER, AD_FEED, AD_IMAGE -> true
            else -> false
        }

    /**
     * True for exactly the styles that spanCount maps to 6. Because of the else branch, a new
     * entry defaults to false here without a compile error, so keep this list in step with
     * spanCount.
     */
    val isFullWidthContainer: Boolean
        get() = when (this) {
            AD_BANNER, AD_FEED, AD_IMAGE,
            HORIZONTAL, DAILY_UPDATE, RANKING_RECOMMEND, LARGE_MOVIE_CARD, LIST_FLOW,
            TOP_RANKING, TAG_GROUP, NAV_ROWS,
            WATCH_HISTORY, IMMERSIVE_HERO, CAROUSEL,
            KING_KONG_SECTION, USER_INFO_CARD, RICH_LIST_CARD, BLUR_HEADER, SHORT_DRAMA_IMMERSIVE,
            FOLLOW_UPDATES, SEARCH_ENTRANCE, VIDEO_RANK, NEW_FEED, STACK_FLOW -> true
            else -> false
        }

    companion object {
        /**
         * Scans entries in turn, and an unmatched code such as 0 or 3 falls back to DOUBLE instead
         * of failing.
         */
        fun fromRaw(raw: Int): RecommendStyle = entries.firstOrNull { it.raw == raw } ?: DOUBLE
        /**
         * Does the same scan but returns null for unmatched codes, so callers can tell an unknown
         * style from a real DOUBLE (raw 4).
         */
        fun fromRawOrNull(raw: Int): RecommendStyle? = entries.firstOrNull { it.raw == raw }
    }
}
