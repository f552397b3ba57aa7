/*
 * Produces one value per integer selector fixed at construction. Each call to invoke() computes
 * the value anew and stores nothing, so any reuse depends on the caller.
 */
package app.network;

import kotlin.Unit;


import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeConfigDto;
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore;
import com.pelrarix.bwandroidvideo.player.cloud.CloudKernels;
import com.squareup.moshi.Moshi;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

// One lazily computed value per id.
public final class ServiceProviderFactory implements Function0 {
    /**
     * Selects the case in invoke(). Unlisted values, such as 11 or any negative number, return
     * null.
     */
    public final int stopShift;

    public ServiceProviderFactory(int i) {
        this.stopShift = i;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.stopShift) {
            case 0:
                // Case 0 builds a client with an in-memory cookie jar and SortedSystemDns, and
                // 30-second connect and read timeouts.
                OkHttpClient.Builder builder = new OkHttpClient.Builder().cookieJar(new MemoryCookieJar(0)).dns(SortedSystemDns.INSTANCE);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                return builder.connectTimeout(30L, timeUnit).readTimeout(30L, timeUnit).build();
            case 1:
                String property = System.getProperty("http.agent");
                // Yields null when the property is unset or blank. Otherwise it
                // yields the property string.
                return property == null || kotlin.text.StringsKt.isBlank(property) ? null : property;
            case 2:
                return UUID.randomUUID().toString();
            case 3:
                // Whole seconds, truncated: 12345 ms becomes 12.
                return System.currentTimeMillis() / 1000;
            case 4:
                return new Moshi.Builder().build().adapter(RuleModeConfigDto.class);
            case 5:
                // Monotonic milliseconds, not wall-clock time. For example, 2500000 ns becomes 2.
                return System.nanoTime() / 1000000;
            case 6:
                // Returned as a boxed Long zero.
                return 0L;
            case 7:
                return new Moshi.Builder().build().adapter(TitleHistoryStore.State.class);
            case 8:
                return System.currentTimeMillis();
            case 9:
                return CloudKernels.INSTANCE.getProvider();
            case 10:
                // Cases 10 and 23 return kotlin.Unit, signalling a value with no content.
                return unit;
            case 12:
                return System.currentTimeMillis();
            case 13:
                return System.currentTimeMillis();
            case 16:
                return System.currentTimeMillis();
            case 17:
                return System.currentTimeMillis();
            case 18:
                return Boolean.TRUE;
            case 19:
                return System.currentTimeMillis();
            case 20:
                return new OkHttpClient();
            case 21:
                return System.currentTimeMillis();
            case 22:
                // A fresh random boolean on every call.
                return kotlin.random.Random.Default.nextBoolean();
            case 23:
                return unit;
            case 24:
                return System.currentTimeMillis();
            // Kinds 11, 14, 15, 25 to 28 and the old default live in ServiceProviderFactoryScreens.
            default:
                // Returns null for every selector without a case of its own.
                return null;
        }
    }
}
