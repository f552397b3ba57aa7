/*
 * Segment marker with one shared INSTANCE, so it can be matched by identity.
 */
package media.hls;

public final class EndOfStream extends Segment {
   public static final EndOfStream INSTANCE = new EndOfStream();
}
