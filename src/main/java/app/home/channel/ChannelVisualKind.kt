package app.home.channel

/** How the current home page is drawn under the header. */
enum class ChannelVisualKind {
    NORMAL,

    /** An H5 channel laid out below the tabs. */
    H5_BELOW_TABS,

    /** The shorts page, drawn full screen. */
    SHORTS_IMMERSIVE,
}
