/*
 * Function object that makes a new SemaphoreSegment from an id and the previous segment, with its
 * third argument fixed at 0. The shared INSTANCE also carries reference metadata naming
 * createSegment on SemaphoreSupport with its JVM signature.
 */
package sync

import kotlin.jvm.internal.FunctionReferenceImpl

class SemaphoreSegmentCreator(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, SemaphoreSegment?, SemaphoreSegment> {

    /**
     * No state is kept, so the single INSTANCE can be shared.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SemaphoreSegmentCreator(2, SemaphoreSupport::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }
}
