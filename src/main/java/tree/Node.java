/*
 * Immutable chain cell that pairs a KotlinType with the next cell.
 */
package tree;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class Node {

    public final KotlinType value;

    public final Node next;

    public Node(KotlinType itemMapper, Node node) {
        this.value = itemMapper;
        this.next = node;
    }
}
