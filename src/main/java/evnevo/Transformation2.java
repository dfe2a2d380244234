/*
 * Declares a Glide cache Key that also turns a resource into a new one sized for the requested
 * output width and height.
 */
package evnevo;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation2 extends com.bumptech.glide.load.Key {
    public Resource transform(Context context,
                                                 Resource resource,
                                                 int outWidth,
                                                 int outHeight);
}
