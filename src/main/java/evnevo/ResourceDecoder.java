package evnevo;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * Both methods take the same Options2, so options that steer decoding can also decide whether a
 * source is handled; either may throw IOException.
 */
public interface ResourceDecoder {
    /**
     * Returns true if the source can be decoded, and false otherwise.
     *
     * @param source  The source input.
     * @param options The set of arbitrary data entries which can be used to configure the
     *                decoder.
     */
    boolean handles(Object source, Options2 options) throws IOException;

    /**
     * Decodes data from the given source with the given arbitrary options, using width and
     * height as size hints for the output.
     *
     * @param source  The source input to read data from.
     * @param width   The requested width in pixels of the output.
     * @param height  The requested height in pixels of the output.
     * @param options The set of arbitrary data entries which can be used to configure the
     *                decoder.
     */
    Resource decode(
            Object source, int width, int height, Options2 options)
            throws IOException;
}
