/*
 * Builds a 128-entry ASCII lookup table. It maps '0' to '9' to 0 to 9, letters of either case to
 * 10 to 35, and every other code to -1.
 */
package app.primitives;

import java.util.Arrays;

public abstract class HexCodec {
    public static final byte[] hexValues;

    static {
        byte[] bytes = new byte[128];
        Arrays.fill(bytes, (byte) -1);
        for (int digit = 0; digit < 10; digit++) {
            bytes[digit + 48] = (byte) digit;
        }
        for (int letter = 0; letter < 26; letter++) {
            byte value = (byte) (letter + 10);
            bytes[letter + 65] = value;
            bytes[letter + 97] = value;
        }
        hexValues = bytes;
    }
}
