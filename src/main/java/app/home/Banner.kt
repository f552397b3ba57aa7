package app.home

data class Banner(val items: List<ChannelHomeEntry>) : BaseItem() {
    /**
     * Every banner reports the same fixed key, -1.
     */
    override fun getSortKey(): Long = -1L
}
