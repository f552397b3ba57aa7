/*
 * Empty class with no fields or methods; instances hold no data.
 */
package decoder;

public final class IdleDecoder {}
