package com.zenletor.sync.passport.imagecapture

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import java.io.File

/**
 * Takes a photo with the device's camera app. The caller passes the file path to write under
 * MediaStore.EXTRA_OUTPUT and gets the camera app's result code.
 */
class CaptureImageActivity : AppCompatActivity() {

    companion object {
        // The FileProvider declared in the manifest, as used in extensions/BitmapExt.kt
        private const val FILE_PROVIDER_AUTHORITY = "com.mvc.imagepicker.provider"
        private const val REQUEST_IMAGE_CAPTURE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the camera app is already open, and its result arrives in
        // onActivityResult.
        if (savedInstanceState != null) return

        val photoFile = File(intent.getStringExtra(MediaStore.EXTRA_OUTPUT)!!)
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, photoFile))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(captureIntent, REQUEST_IMAGE_CAPTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode)
        finish()
    }
}
