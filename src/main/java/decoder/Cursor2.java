/*
 * Mutable holder for a count, a seek offset in milliseconds and a flags value.
 */
package decoder;

public final class Cursor2 {
    public int count;
    public long seekMs;
    public int flags;
}
