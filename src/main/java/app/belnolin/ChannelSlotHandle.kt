/*
 * Clears its own slot in a MapUtils buffer when it is disposed, under the buffer owner's lock.
 */
package app.belnolin

internal class ChannelSlotHandle(
    private val channel: MapUtils,
    private val index: Long,
    private val value: Any?,
    private val continuation: qb.l_2,
) : qb.N_2 {
    override fun dispose() {
        val validateOwner = channel
        synchronized(validateOwner) {
            // Indexes below bufferStart have already left the buffer, so there is nothing to
            // clear.
            if (index < validateOwner.bufferStart()) return
            val buffer = validateOwner.buffer!!
            // The mask works only when the buffer size is a power of two; with size 8, index 10
            // maps to slot 2.
            val slot = buffer[(index and (buffer.size - 1).toLong()).toInt()]
            // The slot is cleared only while it still holds this handle, so an entry that has
            // replaced it is left alone.
            if (slot === this) {
                StateFlowFactory.setSlot(buffer, index, StateFlowFactory.EMPTY)
                validateOwner.compact()
            }
        }
    }
}
