/*
 * Immutable pair of two int values named first and second.
 */
package decoder;

public final class Span {

    public final int first;

    public final int second;

    public Span(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
