/*
 * Initializes Umeng crash reporting with an empty Bundle, so no configuration options are set.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.umeng.umcrash.UMCrash;

public final class CrashInitializer implements Initializer {
    @Override
    public final void initialize(Context context) {
        UMCrash.initConfig(new Bundle());
    }
}
