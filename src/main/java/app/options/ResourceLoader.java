package app.options;

import w5.v_2;

/**
 * A {@link Loader} of {@link v_2} values.
 *
 * @param <T> The type wrapped by {@link v_2}.
 */
public interface ResourceLoader<T> extends Loader<v_2<T>> {
  /**
   * Returns the load strategy for the given options.
   *
   * @param options The options in effect.
   */
  LoadStrategy createLoader(Options options);
}
