package app.reflect3

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

/**
 * A null result from DescriptorVisibilities.compare (visibilities that can't be ordered) counts
 * as equal, so such pairs keep no defined order.
 */
val PairComparator: (DescriptorVisibility, DescriptorVisibility) -> Int =
    { a, b -> DescriptorVisibilities.compare(a, b) ?: 0 }
