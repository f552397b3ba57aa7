/*
 * Reads DER-style tag-length-value records from a byte array, keeping the read offset in position.
 * readTlv takes one tag byte and a length through readUnsignedByte, copies out the content bytes,
 * moves past them and wraps the content in a new reader. readInt turns a reader's whole data array
 * into a big-endian integer.
 */
package app.attestation;

import app.common.helpers.Helpers;

import kotlin.collections.ArraysKt;

public final class DerReader {

    public int position;
    public final byte[] data;

    public DerReader( int position,  byte[] data) {
        this.position = position;
        this.data = data;
    }


    /**
     * Ignores position and folds every byte of data in big-endian order, so {0x01, 0x2C} gives
     * 300. Only 1 to 4 bytes are accepted; any other length throws.
     */
    public int readInt() {
        byte[] bytes = this.data;
        if (bytes.length == 0 || bytes.length > 4) {
            String concatWithInt = Helpers.concatWithInt("int len ", bytes.length);
            throw new IllegalArgumentException(
                    concatWithInt.toString()
            );
        }
        int value = 0;
        for (int index = 0; index < bytes.length; index++) {
            value = value << 8 | bytes[index] & 0xff;
        }
        return value;
    }


    /**
     * Returns the byte at position as a value from 0 to 255 and steps past it. When the data is
     * used up it throws "eof" and leaves position unchanged.
     */
    public int readUnsignedByte() {
        int current = this.position;
        byte[] bytes = this.data;
        if (current >= bytes.length) {
            throw (new IllegalArgumentException("eof"));
        }
        this.position = current + 1;
        return bytes[current] & 0xff;
    }


    /**
     * A length byte below 0x80 is the length itself. In long form, 0x82 0x01 0x00 gives 256. A
     * length that runs past the array throws "truncated" after the header bytes are already
     * consumed.
     */
    public DerReader readTlv() {
        int tag = this.readUnsignedByte();
        int length = this.readUnsignedByte();
        // Long form: the low bits give the number of length bytes that follow.
        if ((length & 0x80) != 0) {
            int lengthBytes = length & 0x7f;
            if (1 > lengthBytes || lengthBytes >= 5) {
                String concatWithInt = Helpers.concatWithInt("len bytes ", lengthBytes);
                throw new IllegalArgumentException(
                        concatWithInt.toString()
                );
            }
            length = 0;
            for (int index = 0; index < lengthBytes; index++) {
                length = length << 8 | this.readUnsignedByte();
            }
        }
        int start = this.position;
        int end = start + length;
        byte[] bytes = this.data;
        if (end > bytes.length) {
            throw (new IllegalArgumentException("truncated"));
        }
        byte[] content = ArraysKt.copyOfRange(bytes, start, end);
        this.position += length;
        return new DerReader(tag, content);
    }

    /**
     * Leaves position at its int default of 0.
     */
    public DerReader(byte[] data) {
        this.data = data;
    }

}
