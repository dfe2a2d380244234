/*
 * Handles picture bitmaps: decodeAndRotate turns JPEG bytes into an RGB_565 bitmap turned 90
 * degrees and optionally mirrored, drawStickerOnto paints a sticker over a picture in place, and
 * saveBitmapToCache writes a full-quality JPEG into the cache directory and returns its absolute
 * path. The methods share no state.
 */
package com.norladex.cloudCommunity.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.util.DateUtils
import java.io.File
import java.io.FileOutputStream

class BitmapUtils {
    companion object {
        private val TAG = BitmapUtils::class.java.simpleName
    }

    fun drawStickerOnto(sticker: Bitmap, pictureBitmap: Bitmap) {
        // The canvas draws straight into pictureBitmap, so that bitmap must be mutable; nothing is
        // returned.
        val canvas = Canvas(pictureBitmap)
        // Fits the sticker to the picture's width, e.g. 1080 / 540 = 2.0, used on both axes so the
        // sticker keeps its aspect ratio and starts at the top-left corner.
        val scale = pictureBitmap.width / sticker.width.toFloat()
        val matrix = Matrix()
        matrix.setScale(scale, scale)

        val paint = Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
            isDither = true
        }

        canvas.drawBitmap(sticker, matrix, paint)
        canvas.save()
    }

    fun decodeAndRotate(data: ByteArray, mirror: Boolean): Bitmap {
        val opt = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.RGB_565
            inMutable = true
        }

        var bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, opt)

        val tempMatrix = Matrix()
        if (mirror) {
            tempMatrix.setScale(-1f, 1f)
        }
        // The rotation is post-applied, so any mirroring happens first and the 90 degree turn
        // second; a 4000x3000 bitmap comes out 3000x4000.
        tempMatrix.postRotate(90f)

        bitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            tempMatrix,
            true
        )

        return bitmap
    }

    fun saveBitmapToCache(context: Context, bitmap: Bitmap): String {
        val outFile = File(context.cacheDir, "${DateUtils.formatNowIso()}.jpg").apply {
            if (!exists()) {
                parentFile?.mkdirs()
                createNewFile()
            }
        }

        val filePath = outFile.absolutePath

        FileOutputStream(outFile).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }

        return outFile.absolutePath
    }
}
