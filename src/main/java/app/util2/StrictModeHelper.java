/*
 * Forwards to permitUnsafeIntentLaunch and returns its builder; DoNotInline keeps the call inside
 * this method.
 */
package app.util2;

import android.os.StrictMode;

import androidx.annotation.DoNotInline;

public abstract class StrictModeHelper {
    @DoNotInline
    public static StrictMode.VmPolicy.Builder permitUnsafeIntentLaunch(StrictMode.VmPolicy.Builder vmPolicyBuilder) {
        return vmPolicyBuilder.permitUnsafeIntentLaunch();
    }
}
