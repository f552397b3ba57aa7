/*
 * Binder base class for FlagProvider that turns a raw IBinder into the interface.
 */
package app.flags.aidl;

import android.os.IBinder;
import android.os.IInterface;

import app.binder.BaseBinder;

public abstract class FlagProviderStub extends BaseBinder implements FlagProvider {

    /**
     * Returns null for a null binder. A same-process object registered under the descriptor is
     * returned directly, and any other binder is wrapped in a new proxy.
     */
    public static FlagProvider asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (iin instanceof FlagProvider) {
            return (FlagProvider) iin;
        }
        return new FlagProviderProxy(binder);
    }
}
