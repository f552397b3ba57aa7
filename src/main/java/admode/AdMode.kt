package admode

/** The detail-ad `mode` read from the placement config; [DEFAULT] stands for a missing or unknown name. */
enum class AdMode {
    FEED,
    BANNER,
    RANDOM,
    DEFAULT;

    /**
     * The slot this mode asks for: random mode lets [random] pick (true gives the feed slot), and
     * the default mode asks for none, so the current slot stays.
     */
    fun toAdType(random: () -> Boolean): AdType? = when (this) {
        FEED -> AdType.FEED
        BANNER -> AdType.BANNER
        RANDOM -> if (random()) AdType.FEED else AdType.BANNER
        DEFAULT -> null
    }
}
