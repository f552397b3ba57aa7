/*
 * Holds one of four payloads, tagged by type: a View (1), a byte grid of width by height stored
 * row by row (2), a string with dimensions (3), or a caller's byte array with dimensions (0). Only
 * type 2 works with get, set and the grid-text toString. The casts in those methods throw
 * ClassCastException for the other types.
 */
package R;

import android.view.View;

public final class ByteMatrix {
    public int height;
    public int width;
    public final Object data;
    public final int type;

    public ByteMatrix(View view) {
        this.type = 1;
        this.data = view;
    }

    public ByteMatrix(int i, int i2) {
        this.type = 2;
        this.data = new byte[i2][i];
        this.width = i;
        this.height = i2;
    }

    /**
     * Takes x (column) first and y (row) second, and indexes data[y][x]. So x must stay below
     * width and y below height.
     */
    public byte get(int i, int i2) {
        return ((byte[][]) this.data)[i2][i];
    }

    /**
     * Uses the same (x, y) order as get and keeps only the low 8 bits of the int.
     */
    public void set(int i, int i2, int i3) {
        ((byte[][]) this.data)[i2][i] = (byte) i3;
    }

    public String toString() {
        switch (this.type) {
            case 2:
                int i = this.width;
                int i2 = this.height;
                // Reserves two characters per cell plus two. For example, a 3-wide, 2-high grid
                // reserves 14, which is exactly the 12 cell characters and 2 newlines it produces.
                StringBuilder sb = new StringBuilder((i * 2 * i2) + 2);
                for (int i3 = 0; i3 < i2; i3++) {
                    byte[] bArr = ((byte[][]) this.data)[i3];
                    for (int i4 = 0; i4 < i; i4++) {
                        byte b = bArr[i4];
                        // A 0 prints " 0", a 1 prints " 1", and any other byte prints two spaces.
                        // Each row of width w is therefore 2w characters plus a newline.
                        if (b == 0) {
                            sb.append(" 0");
                        } else if (b != 1) {
                            sb.append("  ");
                        } else {
                            sb.append(" 1");
                        }
                    }
                    sb.append('\n');
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public ByteMatrix(int i, int i2, String str) {
        this.type = 3;
        this.width = i;
        this.height = i2;
        this.data = str;
    }

    public ByteMatrix(byte[] bArr, int i, int i2) {
        this.type = 0;
        this.data = bArr;
        this.width = i;
        this.height = i2;
    }
}
