package app.options;

import android.text.TextUtils;

import app.audio.output.PlatformHelper;
import app.common.helpers.Helpers;

/**
 * A keyed option with a default value and an {@link OptionUpdater} that writes it into a digest.
 *
 * <p>{@link app.options.Option} objects equality and {@link #hashCode()} implementations are dependent only on
 * the key used to create them.
 *
 * @param <T> The type of the option's value.
 */
public final class Option<T> {

  public static final PlatformHelper DISK_CACHE_STRATEGY = new PlatformHelper(25);

  public final String key;
  public final T value;
  public final OptionUpdater updater;
  /**
   * Filled lazily by Options with the key bytes. It is volatile so other threads see the written
   * array.
   */
  public volatile byte[] digest;

  /**
   * Every option made here shares DISK_CACHE_STRATEGY as its updater.
   */
  public static <T> Option<T> of(T value, String key) {
    return new Option<>(key, value, DISK_CACHE_STRATEGY);
  }

  public Option( String key,  T value,  OptionUpdater updater) {
    // A null or empty key is rejected, because equality and hashing rest on the key alone.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  @Override
  public boolean equals( Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      // Value and updater are ignored, so two options with the same key are equal.
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return Helpers.appendTwoStrings(new StringBuilder("Option{key='"), key, "'}");
  }

}
