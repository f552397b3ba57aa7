/*
 * Exposes a range's inclusive start and end as boxed Comparable values.
 */
package range;

public interface RangeBounds {
    Comparable getEndInclusive();

    Comparable getStart();
}
