package app.reflect3

import classrefs.ClassRef
import classrefs.ClassRefOrder

/**
 * A null result from ClassRefOrder counts as equal, so such pairs keep no defined order.
 */
val PairComparator: (ClassRef, ClassRef) -> Int =
    { a, b -> ClassRefOrder.compare(a, b) ?: 0 }
