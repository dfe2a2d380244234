package evnevo;

import android.content.Context;

import loadedresource.LoadedResource;

/**
 * Every transformation is also a CacheKey, so it must feed its settings into a digest.
 */
public interface Transformation2 extends CacheKey {
    public LoadedResource transform(Context context,
                                                 LoadedResource resource,
                                                 int outWidth,
                                                 int outHeight);
}
