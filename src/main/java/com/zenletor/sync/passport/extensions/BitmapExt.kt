/*
 * Prepares bitmaps for use elsewhere. One function turns a decoded image upright using the EXIF
 * orientation stored in its file. Another encodes a bitmap to JPEG bytes, and a third writes it as
 * a PNG into the app cache and returns a FileProvider content URI that can be shared. The
 * functions are independent and share no state.
 */
package com.zenletor.sync.passport.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri

import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import timber.log.Timber

/**
 * Returns sourceBitmap itself when no rotation is needed or reading the EXIF data fails, and a new
 * bitmap otherwise. imagePath must point to the same file that sourceBitmap was decoded from.
 */
fun getOrientationCorrected(imagePath: String, sourceBitmap: Bitmap): Bitmap {
    var targetBitmap: Bitmap = sourceBitmap
    var matrix: Matrix
    try {
        val exif = ExifInterface(imagePath)

        val orientation: Int = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        val bw: Int = sourceBitmap.width
        val bh: Int = sourceBitmap.height
        // Mirrored or transposed orientations fall to 0, so only pure rotations are applied. For
        // example, ROTATE_90 on a 400x300 bitmap yields a 300x400 one.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_UNDEFINED, ExifInterface.ORIENTATION_NORMAL -> 0
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        Timber.v(
            "Image attributes" +
                    "- path $imagePath w $bw, h $bh, orientation $orientation, rotated by $degrees"
        )
        if (degrees != 0) { // We only rotate if we have to
            matrix = Matrix()
            matrix.setRotate(degrees.toFloat())
            targetBitmap = Bitmap.createBitmap(
                sourceBitmap, 0, 0, bw, bh, matrix, true
            )
        }
    } catch (ioe: IOException) {
        Timber.e("Bad! path - $imagePath, ${ioe.fillInStackTrace()}")
    } catch (ioe: NullPointerException) {
        Timber.e("Bad! path - $imagePath, ${ioe.fillInStackTrace()}")
    } catch (ioe: IllegalArgumentException) {
        Timber.e("Bad! path - $imagePath, ${ioe.fillInStackTrace()}")
    }
    return targetBitmap
}

fun Bitmap.toByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    // Quality 80 of 100 trades fidelity for a smaller byte array. The in-memory stream holds no
    // file, so it is not closed.
    compress(Bitmap.CompressFormat.JPEG, 80, stream)
    return stream.toByteArray()
}

/**
 * Returns null when the cache write fails. Reusing a filename overwrites the earlier file at the
 * same URI.
 */
fun Bitmap.saveForSharing(context: Context, filename: String = "share-score"): Uri? {
    var fileUri: Uri?
    try {
        val cachePath = File(context.cacheDir, "images")
        cachePath.mkdirs()

        val stream = FileOutputStream("${cachePath.absolutePath}/$filename.png")
        compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.close()
        fileUri =
            FileProvider.getUriForFile(context, "com.mvc.imagepicker.provider", File(cachePath, "${filename}.png"));
    } catch (e: IOException) {
        fileUri = null
        Timber.e(e)
    }

    return fileUri
}
