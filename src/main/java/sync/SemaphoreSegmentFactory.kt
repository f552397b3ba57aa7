/*
 * Function object that makes a new SemaphoreSegment from an id and an optional previous segment,
 * always with 0 as the third argument. A shared INSTANCE carries reference metadata for
 * SemaphoreSupport.createSegment.
 */
package sync

import kotlin.jvm.internal.FunctionReferenceImpl

class SemaphoreSegmentFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, SemaphoreSegment?, SemaphoreSegment> {

    /**
     * Each call allocates a fresh segment; prev is passed through unchanged and may be null.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SemaphoreSegmentFactory(2, SemaphoreSupport::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }
}
