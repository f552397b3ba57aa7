/*
 * Sets up the Umeng analytics SDK: logging is turned off, the SDK is initialized on the "official"
 * channel, and page tracking is switched to automatic collection.
 */
package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public final class AnalyticsInitializer implements Initializer {
    @Override
    public final void initialize(Context context) {
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "official", 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
