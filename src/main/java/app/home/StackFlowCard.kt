package app.home

data class StackFlowCard(
    val recommendId: Int,
    val items: List<BaseItem>,
) : BaseItem() {
    /**
     * The base -25000 keeps this apart from other types; recommendId 5 gives -25005.
     */
    val stableId: Long = -25000L - recommendId
    override fun getSortKey(): Long = stableId
}
