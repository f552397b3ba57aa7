/*
 * CharSequence view of a whole char array whose text toString caches until cached is cleared;
 * length is the full array length, and subSequence copies the range into a new String.
 */
package support.reflect;

public final class CharArraySequence implements CharSequence {
    public String cached;
    public char[] chars;

    public CharArraySequence() {
    }

    @Override
    public final char charAt(int i) {
        return this.chars[i];
    }

    @Override
    public final int length() {
        return this.chars.length;
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        return new String(this.chars, i, i2 - i);
    }

    @Override
    public final String toString() {
        if (this.cached == null) {
            this.cached = new String(this.chars);
        }
        return this.cached;
    }
}
