package tree;

import db.ItemMapper;

/**
 * An immutable linked cell: value and next are fixed at construction.
 */
public final class Node {

    public final ItemMapper value;

    public final Node next;

    public Node(ItemMapper itemMapper, Node node) {
        this.value = itemMapper;
        this.next = node;
    }
}
