/*
 * Adds an SVG path to the process-wide Glide registry. An InputStream is decoded by AndroidSVG
 * into an SVG object, which is then rendered to a Picture and wrapped as a PictureDrawable.
 * ensureInitialized has to run before any Glide request asks for a PictureDrawable from SVG data.
 * Later calls return at once because of the static flag, and the synchronized method keeps two
 * threads from both registering.
 */
package svg;

import android.content.Context;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Teaches the process-wide Glide to load SVG files (parsed by AndroidSVG) as a PictureDrawable. Registers once.
 */
public final class SvgGlideSetup {
    /**
     * Read and written only inside the synchronized ensureInitialized, and set only after both
     * registry calls have returned, so a throw leaves it false and a later call tries again.
     */
    private static boolean initialized;

    private SvgGlideSetup() {}

    public static synchronized void ensureInitialized(Context context) {
        if (initialized) return;
        Glide.get(context).getRegistry()
                .register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
        initialized = true;
    }

    private static final class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
        @Override
        public boolean handles(InputStream source, Options options) {
            // Accepts every stream; one that is not SVG fails later in decode with an IOException.
            return true;
        }

        @Override
        public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
            try {
                return new SimpleResource<>(SVG.getFromInputStream(source));
            } catch (SVGParseException e) {
                throw new IOException("Cannot load SVG from stream", e);
            }
        }
    }

    private static final class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
        @Override
        public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
            Picture picture = toTranscode.get().renderToPicture();
            return new SimpleResource<>(new PictureDrawable(picture));
        }
    }
}
