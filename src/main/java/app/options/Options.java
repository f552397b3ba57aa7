/*
 * Disk cache key built from a map of Option to value. updateDiskCacheKey feeds each entry to its
 * option's updater, getValue falls back to the option's default, and equality and hash follow the
 * map.
 */
package app.options;

import androidx.collection.ArrayMap;

import R.HashCachedArrayMap;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class Options implements Key {

  public final HashCachedArrayMap values = new HashCachedArrayMap();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Walks entries in the map's index order, so the digest depends on that order as well as on
    // the entries.
    for (int i = 0; i < values.size(); i++) {
      Option<?> option = (Option<?>) values.keyAt(i);
      Object value = values.valueAt(i);
      OptionUpdater updater = option.updater;
      // The key bytes are computed once and cached on the option.
      if (option.digest == null) {
        option.digest = option.key.getBytes(CHARSET);
      }
      updater.update(option.digest, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T getValue( Option<T> option) {
    final ArrayMap map = values;
    // Uses containsKey rather than a null check, so an option explicitly mapped to null yields
    // null instead of its default.
    return map.containsKey(option) ? (T) map.get(option) : option.value;
  }

  @Override
  public boolean equals( Object o) {
    if (o instanceof Options) {
      final Options other = (Options) o;
      return values.equals(other.values);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" +
            "values=" + values +
            '}';
  }
}
