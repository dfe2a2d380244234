/*
 * Returns a new random version-4 UUID in its standard hyphenated 36-character form.
 */
package app.util;

import java.util.UUID;

public abstract class UuidUtils {

	public static String randomUuid() {
		return UUID.randomUUID().toString();
	}
}
