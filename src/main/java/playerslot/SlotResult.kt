package playerslot

/** Outcome of asking for a player slot for a list position. */
sealed interface SlotResult

/** No slot: every slot is taken by a position nearer the current one. */
data object NoSlot : SlotResult

/** The position got slot [index]; [evicted] is the position that held it before, if any. */
data class SlotAssigned(val index: Int, val evicted: Int?) : SlotResult
