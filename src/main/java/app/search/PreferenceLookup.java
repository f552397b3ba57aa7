package app.search;

import java.util.LinkedHashMap;
import kotlin.text.StringsKt;

public final class PreferenceLookup {
  public static final PreferenceLookup instance = new PreferenceLookup();

  // Returns the non-blank mapped value, else the non-empty default, else the key itself.
  public static final String lookup(LinkedHashMap map, String key, String defaultValue) {
    String value = (String) map.get(key);
    String resolved = null;
    if (value != null) {
      if (StringsKt.isBlank(value)) {
        value = null;
      }
      resolved = value;
    }
    // An empty default falls back to the key; a null default throws only when no mapped value is
    // found.
    return resolved != null ? resolved : defaultValue.length() != 0 ? defaultValue : key;
  }
}
