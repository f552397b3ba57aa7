/*
 * Reads an Android system property by calling the static android.os.SystemProperties.get through
 * reflection. Any failure or non-string result becomes an empty string, so callers never receive
 * null.
 */
package app.device;

import app.network.client.VideoUtilsKt;

import kotlin.Result.Failure;

import java.lang.reflect.Method;

import javax.inject.Inject;

public final class SystemPropertyReader implements DeviceInfoSource {

    @Inject
    public SystemPropertyReader() {
    }

    public final String readSystemProperty(String str) {
        Object directMockHttps;
        Class<?> cls;

        try {
            cls = Class.forName("android.os.SystemProperties");

            Method getMethod = cls.getMethod("get", String.class);
            String[] strArr = {str};
            // The receiver is null because get is static.
            Object invoke = getMethod.invoke(null, strArr);
            if (!(invoke instanceof String)) {
                str = null;
            } else {
                str = (String) invoke;
            }
            if (str == null) {
                str = "";
            }
            directMockHttps = str;

        } catch (Throwable th) {
            // Any throw, such as the class being absent outside Android, becomes a Failure value,
            // and the check below maps that to "".
            directMockHttps = VideoUtilsKt.failure(th);
        }

        if (!(directMockHttps instanceof Failure)) {
            str = (String) directMockHttps;
        } else {
            str = "";
        }

        return str;
    }
}
