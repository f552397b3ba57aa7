/*
 * Exposes a mutable set that compares elements by reference instead of equals, whatever the mode.
 */
package app.ui2

import java.util.Collections
import java.util.IdentityHashMap

class IdentitySetHolder(mode: Int) {
    val identitySet: MutableSet<Any> = when (mode) {
        1 -> Collections.newSetFromMap(IdentityHashMap())
        else -> Collections.newSetFromMap(IdentityHashMap())
    }
}
