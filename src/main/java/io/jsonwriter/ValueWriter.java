/*
 * Chained writer of named values (boolean, long, int or any object); each call returns a writer
 * and may throw IOException.
 */
package io.jsonwriter;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter putBoolean(String name, boolean value)
            throws IOException;

    ValueWriter putLong(String name, long value)
            throws IOException;

    ValueWriter putInt(String name, int value)
            throws IOException;

    ValueWriter putValue(String name, Object value)
            throws IOException;
}
