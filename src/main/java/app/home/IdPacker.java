package app.home;

public final class IdPacker {

    // Top bit set, then 2 bits of class, 21 bits of list index and 40 bits of entity id.
    public static final long pack(long mediaClass, int listIndex, long entityId) {
        // Example: pack(1, 2, 5) gives 0xA000_0200_0000_0005, and the result is always negative.
        return Long.MIN_VALUE
                | ((mediaClass & 3L) << 61)
                | (((long) listIndex & 0x1FFFFF) << 40)
                | (entityId & 0xFFFF_FFFFFFL);
    }
}
