package range;

/**
 * Adds no members to RangeBounds; FloatRange implements it as an inclusive range.
 */
public interface ClosedRange extends RangeBounds {
}
