package app.options;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link Encoder} of {@link Resource} values.
 *
 * @param <T> The type wrapped by {@link Resource}.
 */
public interface ResourceLoader<T> extends Encoder<Resource<T>> {
  /**
   * Returns the encode strategy for the given options.
   *
   * @param options The options in effect.
   */
  EncodeStrategy getEncodeStrategy(com.bumptech.glide.load.Options options);
}
