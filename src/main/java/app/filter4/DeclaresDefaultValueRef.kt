package app.filter4

import ra.Q_2

internal object DeclaresDefaultValueRef : (Q_2) -> Boolean {

    /**
     * The argument is ignored; the result depends only on B0.
     */
    override fun invoke(p1: Q_2): Boolean = app.source.B0()

}
