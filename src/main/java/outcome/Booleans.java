package outcome;

/**
 * Base of the frame scheduler's results: a frame that is ready now, or a wait before the next one.
 */
public abstract class Booleans {
}
