/*
 * Dispatches on kind: 0 calls owner.update and returns Unit, and any other kind returns
 * owner.foreground.
 */
package app.proxy

class ProxyGateAction(
    private val owner: ProxyGateController,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                owner.update()
                Unit
            }
            else -> owner.foreground
        }
    }
}
