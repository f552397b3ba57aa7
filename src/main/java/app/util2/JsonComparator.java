/*
 * Compares two values structurally as JSON. Objects match when they hold the same keys with
 * matching values, in any order, and arrays match when their elements match position by position.
 * Anything else is compared with equals, and nested objects and arrays are handled by recursion.
 */
package app.util2;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonComparator {
    // Compiled when the class loads; the results are not kept.
    static {
        Pattern.compile("\\\\.");
        Pattern.compile("[\\\\\"/\b\f\n\r\t]");
    }

    public static boolean equalsJson(Object obj1, Object obj2) {
        // Two nulls count as equal and a single null as unequal, before any type checks.
        if (obj1 == null && obj2 == null) {
            return true;
        }
        if (obj1 == null || obj2 == null) {
            return false;
        }

        if (obj1 instanceof JSONObject && obj2 instanceof JSONObject) {
            JSONObject jsonObj1 = (JSONObject) obj1;
            JSONObject jsonObj2 = (JSONObject) obj2;

            // With equal sizes, finding every key of the first object in the second proves the key
            // sets are identical, so the second object's keys are never walked.
            if (jsonObj1.length() != jsonObj2.length()) return false;

            Iterator<String> keys = jsonObj1.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!jsonObj2.has(key)) return false;
                try {
                    Object value1 = jsonObj1.get(key);
                    Object value2 = jsonObj2.get(key);
                    if (!equalsJson(value1, value2)) {
                        return false;
                    }
                } catch (JSONException e) {
                    // A failed read gives false instead of propagating the exception.
                    return false;
                }
            }
            return true;
        } else if (obj1 instanceof JSONArray && obj2 instanceof JSONArray) {
            JSONArray jsonArray1 = (JSONArray) obj1;
            JSONArray jsonArray2 = (JSONArray) obj2;

            if (jsonArray1.length() != jsonArray2.length()) return false;

            for (int i = 0; i < jsonArray1.length(); i++) {
                try {
                    Object value1 = jsonArray1.get(i);
                    Object value2 = jsonArray2.get(i);
                    if (!equalsJson(value1, value2)) {
                        return false;
                    }
                } catch (JSONException e) {
                    return false;
                }
            }
            return true;
        }

        // Mixed kinds, such as an object against an array, fall through to equals and differ.
        // Numbers use their own equals, so Integer 1 and Long 1 count as unequal.
        return obj1.equals(obj2);
    }
}
