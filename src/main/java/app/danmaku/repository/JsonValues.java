/*
 * Shares a lenient Moshi adapter for untyped JSON and turns parsed scalar values into text.
 */
package app.danmaku.repository;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class JsonValues {
    public static final JsonAdapter lenientAdapter = new Moshi.Builder().build().adapter(Object.class).lenient();

    /**
     * Strings are returned as they are. Whole numbers below 1e15 in magnitude print without a
     * fraction, so 3.0 gives 3 while 2.5 stays 2.5. Booleans give true or false, and null or any
     * other type gives an empty string.
     */
    public static String toStringValue(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof Number) {
            Number number = (Number) obj;
            double doubleValue = number.doubleValue();
            // Whole numbers are written without a fractional part
            return (doubleValue == Math.floor(doubleValue) && !Double.isInfinite(doubleValue) && Math.abs(doubleValue) < 1.0E15d) ? String.valueOf((long) doubleValue) : number.toString();
        }
        return obj instanceof Boolean ? String.valueOf(((Boolean) obj).booleanValue()) : "";
    }
}
