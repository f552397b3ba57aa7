/*
 * Wraps a HomeListAdapter so that calling it yields HomeListAdapter.isScrollIdle(adapter).
 */
package app.home2

class ReceiverInvokerB(private val receiver: HomeListAdapter) : () -> Any? {
    override fun invoke(): Any? = HomeListAdapter.isScrollIdle(receiver)
}
