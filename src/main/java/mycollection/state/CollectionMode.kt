package mycollection.state

/**
 * Which collection screen is shown: the standalone favourite-series page, or the follow and
 * reservation page with its top tabs. The intent carries the constant's name.
 */
enum class CollectionMode {
    FAVORITE_SERIES,
    FOLLOW_AND_RESERVATION;

    companion object {
        /** The standalone page (same as [FAVORITE_SERIES]). */
        @JvmField
        val STANDALONE = FAVORITE_SERIES
    }
}
