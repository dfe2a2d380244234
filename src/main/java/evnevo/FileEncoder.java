package evnevo;

import java.io.File;

/**
 * Implementations write one data object to a file, configured by Options2.
 */
public interface FileEncoder {
    /**
     * Writes the given data to the given file.
     *
     * @param data    The data to write.
     * @param file    The File to write the data to.
     * @param options The set of arbitrary data entries which can be used to configure the encoder.
     */
    boolean encode(Object data, File file, Options2 options);
}
