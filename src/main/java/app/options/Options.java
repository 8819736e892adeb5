/*
 * Holds option values in a map keyed by Option and falls back to each option's default on lookup.
 * It feeds the stored entries into a MessageDigest so they can form part of a cache key. Equality
 * and hashing both go through the map.
 */
package app.options;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
  public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  /** Returns the option value if it has been changed, otherwise the provided default value. */
  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // A key that is present returns its stored value, even when that value is null; the default is
    // used only for absent keys.
    return values.containsKey(option)
        ? (T) values.getOrDefault(option, null)
        : option.defaultValue;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = ((Option<?>) values.keyAt(i));
      Object value = values.valueAt(i);
      Option.CacheKeyUpdater updater = key.updater;
      // Key bytes are computed lazily and cached on the option.
      if (key.keyBytes == null) {
        // The bytes are encoded with Key.CHARSET and cached on the Option itself, so every Options
        // that holds that option shares them.
        key.keyBytes = key.key.getBytes(Key.CHARSET);
      }
      updater.update(key.keyBytes, value, messageDigest);
    }
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }

  public void putAll( Options other) {
    values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }
}
