package app.home

/** What a new channel list asks of the home tab strip, from the most work to the least. */
enum class ChannelListUpdate {
    /** The tabs are bound again for the new channels. */
    REBUILD,

    /** Same channels; only the selected page moves. */
    SYNC_SELECTION,

    /** Nothing moves; only the colours are refreshed. */
    REFRESH_COLORS_ONLY,
}
