package playerslot

/** No slot: every slot is taken by a position nearer the current one (PlayerHolder kind 21). */
data object NoSlot
