/*
 * Holds one flag value, chosen once by SDK level: nonzero from SDK 31 on, and zero below that.
 */
package ipc;

import android.os.Build;

public abstract class PendingIntentCompat {

    public static final int mutableFlag;

    static {
        mutableFlag = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
    }
}
