/*
 * Chains Transformation2 steps into one, passing each step's output resource to the next step and
 * returning the last result. An intermediate resource is recycled once the following step returns
 * something different, and the caller's input is never recycled here. The cache key, equals and
 * hashCode all come from the ordered step list.
 */
package evnevo;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

import com.bumptech.glide.load.engine.Resource;

public class MultiTransformation implements Transformation2 {

    private final Collection<Transformation2> transformations;

    public MultiTransformation(Transformation2... transformations) {
        if (transformations.length == 0) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }

        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public Resource transform(
            Context context,
            Resource toTransform,
            int outWidth,
            int outHeight) {
        Resource previous = toTransform;

        for (Transformation2 transformation : transformations) {
            Resource transformed =
                    transformation.transform(context, previous, outWidth, outHeight);
            // Example with steps A and B on input r0: A returns r1, which is kept. B then returns
            // r2, so r1 is recycled because it is neither r0 nor r2.
            if (previous != null && !previous.equals(toTransform) && !previous.equals(transformed)) {
                // An intermediate result that is neither the input nor the new output is released.
                previous.recycle();
            }
            previous = transformed;
        }

        return previous;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (Transformation2 transformation : transformations) {
            transformation.updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation) o;

            // Arrays.asList keeps the given order, so the same steps in a different order are not
            // equal.
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
