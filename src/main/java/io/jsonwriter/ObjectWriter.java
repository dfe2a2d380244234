/*
 * Chained writer whose calls write a name or a boolean, each returning a writer.
 */
package io.jsonwriter;

import java.io.IOException;

public interface ObjectWriter {
    ObjectWriter writeName(String string)
            throws IOException;

    ObjectWriter writeBoolean(boolean value)
            throws IOException;
}
