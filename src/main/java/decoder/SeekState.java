/*
 * Mutable holder for a position and a nullable Long timestamp.
 */
package decoder;

public final class SeekState {

    public int position;

    public Long timestamp;
}
