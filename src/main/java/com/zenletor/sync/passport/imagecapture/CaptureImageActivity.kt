package com.zenletor.sync.passport.imagecapture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import java.io.File

/**
 * Takes a photo with the device's camera app. The caller passes the file path to write under
 * MediaStore.EXTRA_OUTPUT and gets RESULT_OK once the photo is at that path, RESULT_CANCELED
 * otherwise.
 */
class CaptureImageActivity : AppCompatActivity() {

    companion object {
        // The FileProvider declared in the manifest, as used in extensions/BitmapExt.kt
        private const val FILE_PROVIDER_AUTHORITY = "com.mvc.imagepicker.provider"
        private const val REQUEST_IMAGE_CAPTURE = 1
    }

    private val outputPath: String? by lazy { intent.getStringExtra(MediaStore.EXTRA_OUTPUT) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the camera app is already open, and its result arrives in
        // onActivityResult.
        if (savedInstanceState != null) return

        val path = outputPath
        if (path == null) {
            finishWith(Activity.RESULT_CANCELED)
            return
        }
        val photoFile = File(path)
        photoFile.parentFile?.mkdirs()
        // A file left from an earlier capture must not count as a new photo.
        photoFile.delete()

        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, photoFile))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (captureIntent.resolveActivity(packageManager) == null) {
            finishWith(Activity.RESULT_CANCELED)
            return
        }
        startActivityForResult(captureIntent, REQUEST_IMAGE_CAPTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_IMAGE_CAPTURE) return

        val path = outputPath
        val photoTaken = resultCode == Activity.RESULT_OK && path != null && File(path).length() > 0
        finishWith(if (photoTaken) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    private fun finishWith(resultCode: Int) {
        setResult(resultCode, Intent().putExtra(MediaStore.EXTRA_OUTPUT, outputPath))
        finish()
    }
}
