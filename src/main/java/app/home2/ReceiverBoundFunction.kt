/*
 * A no-argument function bound to a HomeListAdapter receiver, whose invoke returns
 * HomeListAdapter.isScrollIdle for that receiver.
 */
package app.home2

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReceiverBoundFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        return HomeListAdapter.isScrollIdle(this.receiver as HomeListAdapter)
    }
}
