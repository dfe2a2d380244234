package evnevo;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * Adds an EncodeStrategy chosen per Options2 to the plain file-writing encode call.
 */
public interface StrategyEncoder extends FileEncoder {
    /**
     * Returns the {@link com.bumptech.glide.load.EncodeStrategy} that should be used to encode
     * resources with this {@link FileEncoder}.
     *
     * @param options The set of arbitrary data entries which can be used to configure the
     *                encoder.
     */
    EncodeStrategy getEncodeStrategy(Options2 options);
}
