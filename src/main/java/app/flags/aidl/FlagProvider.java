/*
 * Binder interface for reading boolean, int, long and String flag values by name. Each call passes
 * a default value and an integer id, and init receives an IObjectWrapper.
 */
package app.flags.aidl;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface FlagProvider extends IInterface {
    boolean getBooleanFlagValue(String flagName, boolean defaultValue, int flagId);

    int getIntFlagValue(String flagName, int defaultValue, int flagId);

    long getLongFlagValue(String flagName, long defaultValue, int flagId);

    String getStringFlagValue(String flagName, String defaultValue, int flagId);

    void init(IObjectWrapper wrapper);
}
