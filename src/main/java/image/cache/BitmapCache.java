/*
 * Bitmap cache keyed by URI string, with lookup, insertion reporting success, removal, and listing
 * of values.
 */
package image.cache;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {
    Bitmap get(String uri);

    Collection values();

    boolean put(String uri, Bitmap bmp);

    Bitmap remove(String key);
}
