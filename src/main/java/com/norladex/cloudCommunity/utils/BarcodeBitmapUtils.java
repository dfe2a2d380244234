/*
 * Renders text as a barcode bitmap with ZXing: the writer produces a bit matrix, and each set
 * module becomes an opaque black pixel and each clear one an opaque white pixel.
 */
package com.norladex.cloudCommunity.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.EnumMap;
import java.util.Map;

import com.google.zxing.common.BitMatrix;

public class BarcodeBitmapUtils {
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    /**
     * Returns null for null contents or when the writer rejects the input with
     * IllegalArgumentException; a WriterException goes to the caller. The bitmap takes the matrix
     * size, which can differ from the requested size.
     */
    public static Bitmap encodeBitmap(
      String contents, BarcodeFormat format, int img_width, int img_height)
      throws WriterException {
        if (contents == null) {
            return null;
        }

        String encoding = getEncodingHint(contents);

        Map<EncodeHintType, Object> hints = null;
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        MultiFormatWriter writer = new MultiFormatWriter();

        BitMatrix result;
        try {
            result = writer.encode(contents, format, img_width, img_height, hints);
        } catch (IllegalArgumentException iae) {
            return null;
        }

        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row: in a 3-wide matrix, module (1, 1) lands at index 1 * 3
            // + 1 = 4.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Any character above 0xFF, beyond the ISO-8859-1 range, asks for UTF-8; otherwise no hint is
     * passed and the writer keeps its default.
     */
    private static String getEncodingHint(CharSequence content) {
        for (int i = 0; i < content.length(); i++) {
            if (content.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }


}
