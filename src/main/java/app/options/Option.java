package app.options;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * A typed key/value option with a default value, identified by its key.
 *
 * @param <T> The type of the option.
 */
public final class Option<T> {
  /**
   * Options created through of() use this updater and so add nothing to a digest.
   */
  public static final CacheKeyUpdater NO_OP_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {}
      };

  public final T defaultValue;
  public final CacheKeyUpdater<T> updater;
  public final String key;
  /**
   * Filled lazily by Options.update; concurrent callers may both compute it, but from the same key
   * and charset.
   */
  public volatile byte[] keyBytes;

  public Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
    // TextUtils.isEmpty is true for both null and "", so both are rejected.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.defaultValue = defaultValue;
    this.updater = updater;
  }

  /**
   * Returns an {@link Option} whose updater leaves the digest unchanged.
   */
  public static <T> Option<T> of(String key, T defaultValue) {
    return new Option(key, defaultValue, NO_OP_UPDATER);
  }

  @Override
  public String toString() {
    return "Option{"
        + "key='"
        + key
        + '\''
        + '}';
  }

  @Override
  public boolean equals(Object o) {
    // Equality uses only the key, so two options with the same key but different defaults or
    // updaters are equal and collide as map keys.
    if (o instanceof Option) {
      @SuppressWarnings("unchecked")
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  /**
   * Updates a {@link MessageDigest} with an option's key bytes and value.
   *
   * @param <T> The type of the option digested.
   */
  public interface CacheKeyUpdater<T> {
    /**
     * @param keyBytes The key bytes of the {@link Option} being updated.
     * @param value    The value of the {@link Option}.
     * @param messageDigest The {@link MessageDigest} to update.
     */
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
