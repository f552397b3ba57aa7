package R;

/**
 * Lower-case hex digits and the shared output buffer of a SHA-256 cache key: 32 digest bytes at
 * two characters each. Callers write the buffer only while holding its lock.
 */
public final class HexEncoder {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] DIGEST_CHARS = new char[64];

    private HexEncoder() {
    }
}
