/*
 * Lets the user replace or remove their profile photo: after camera and storage permissions are
 * granted, they pick a gallery image, which UCrop crops to 4:3 at up to 1024x768, or take one with
 * CaptureImageActivity. Either way the resulting file path goes to
 * UploadAvatarViewModel.uploadPhoto. The view model's avatarUploadStatus drives the loading,
 * success and error alerts, and on success the activity's result carries the new URL in
 * EXTRA_PHOTO_URL. Crop results do not pass through the when in onActivityResult;
 * ActivityResult.onResult hands them to UploadAvatarActivity$$OnActivityResult, which calls the
 * two onActivityResultCrop methods.
 */
package com.zenletor.sync.passport.mypreferences

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.extensions.errorAlert
import com.zenletor.sync.passport.extensions.loadingAlert
import com.zenletor.sync.passport.extensions.successAlert
import com.zenletor.sync.passport.extensions.toast
import com.zenletor.sync.passport.extensions.appStyle
import com.zenletor.sync.passport.imagecapture.CaptureImageActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yalantis.ucrop.UCrop

import dagger.android.AndroidInjection

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_upload_avatar.*

import onactivityresult.ActivityResult

class UploadAvatarActivity : AppCompatActivity() {

    private lateinit var uploadAvatarViewModel: UploadAvatarViewModel
    /**
     * Set by AndroidInjection.inject at the start of onCreate, so it is ready before the view
     * model is created.
     */
    @Inject lateinit var uploadAvatarVmFactory: UploadAvatarViewModel.Factory
    /**
     * Holds the permission subscription so it is disposed in onDestroy and its callback cannot
     * open a dialog on a destroyed activity.
     */
    private val disposeBag = CompositeDisposable()
    /**
     * Null until a capture is started; restored from instance state in onCreate.
     */
    private var capturedImagePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_avatar)
        capturedImagePath = savedInstanceState?.getString(STATE_CAPTURED_IMAGE_PATH)
        // The view model is scoped to this activity, so it and its LiveData survive recreation.
        uploadAvatarViewModel = ViewModelProviders.of(this, uploadAvatarVmFactory)
            .get(UploadAvatarViewModel::class.java)

        uploadFromPhoneButton.setOnClickListener { launchPhotoPicker() }

        uploadAvatarViewModel.person.observe(this, Observer {
            // Only a non-null blank URL hides the button; a null person or a null URL makes the
            // comparison false, so the button stays visible.
            deleteAvatarButton.visibility = if (it?.urlPhoto?.isBlank() == true) View.INVISIBLE else View.VISIBLE
            deleteAvatarButton.isEnabled = true
        })

        uploadAvatarViewModel.avatarUploadStatus.observe(this, Observer {
            // While Loading the button is shown but disabled; any other status hides it until the
            // person observer runs again.
            deleteAvatarButton.visibility = if (it !is Resource.Loading) View.INVISIBLE else View.VISIBLE
            deleteAvatarButton.isEnabled= it !is Resource.Loading

            when  (it){
                is Resource.Success -> {
                    uploadAvatarViewModel.refresh()
                    // Refresh runs on both outcomes; the cast requires Success data to be a
                    // String, or it throws ClassCastException.
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_PHOTO_URL, it.data as String))
                    successAlert()
                }
                is Resource.Failure -> {
                    uploadAvatarViewModel.refresh()
                    errorAlert()
                }
                is Resource.Loading -> loadingAlert()
            }
        })

        deleteAvatarButton.setOnClickListener {
            AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(R.string.delete_my_photo)
                .setMessage(R.string.delete_my_photo_confirmation)
                .setPositiveButton(R.string.delete) { _, _ ->
                    uploadAvatarViewModel.deleteUserAvatar()
                    // The caller gets an empty EXTRA_PHOTO_URL as soon as the user confirms,
                    // without waiting for the delete to finish.
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_PHOTO_URL, ""))
                }
                .setNegativeButton(R.string.delete_my_photo_cancel, null)
                .show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_CAPTURED_IMAGE_PATH, capturedImagePath)
    }

    override fun onDestroy() {
        disposeBag.clear()
        super.onDestroy()
    }

    private fun launchPhotoPicker() {
        // RxPermissions emits true only when all three permissions are granted, so denying any one
        // shows the toast instead.
        RxPermissions(this)
            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { isGranted ->
                when (isGranted) {
                    // Indices follow the order of R.array.uploadImages: 0 opens the gallery, 1 the
                    // camera, and any other index does nothing.
                    true -> MaterialDialog.Builder(this)
                        .title(R.string.upload_photo_title)
                        .theme(Theme.LIGHT)
                        .items(
                            R.array.uploadImages
                        )
                        .itemsCallback { _, _, itemIndex, _ ->
                            when (itemIndex) {
                                0 -> {
                                    val galleryIntent = Intent(
                                        Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    )
                                    startActivityForResult(galleryIntent, REQUEST_PICK_PHOTO)
                                }
                                1 -> captureImage()
                            }
                        }
                        .show()
                    else -> toast(R.string.permission_denied_camera_join_game)
                }
            }.disposedBy(disposeBag)
    }

    private fun captureImage() {
        val captureImageIntent = Intent(this, CaptureImageActivity::class.java)
        // The path is kept in this field and in instance state, so onActivityResult can read it
        // after capture even when the activity was recreated meanwhile.
        capturedImagePath = getOutputMediaFilePath()
        captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImagePath)
        startActivityForResult(captureImageIntent, REQUEST_TAKE_PHOTO)
    }

    private fun getOutputMediaFilePath() : String {
        // Every capture uses the same temp.jpg in the first external media directory, so a new
        // photo overwrites the previous one.
        val mediaStorageDir = externalMediaDirs.first()
        return File(mediaStorageDir, "temp.jpg").absolutePath
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This dispatch runs for every result, before and independently of the when below, which
        // handles only this activity's own request codes.
        ActivityResult.onResult(requestCode, resultCode, data).into(this)
        // Cancelled or failed pick and capture results are dropped with no message.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_PICK_PHOTO -> {
                    if (data != null) {
                        // A result without a content URI is ignored.
                        val contentURI = data.data ?: return
                        val tempFile = createTempFile()
                        tempFile.deleteOnExit()
                        // UCrop writes the crop into tempFile and reports back under
                        // UCrop.REQUEST_CROP, which ends in onActivityResultCropImage.
                        UCrop.of(contentURI, Uri.fromFile(tempFile))
                            .withAspectRatio(4f, 3f)
                            .withOptions(UCrop.Options().appStyle(this))
                            .withMaxResultSize(1024, 768)
                            .overlayImageResourceId(R.drawable.ic_mask_4_3_ratio)
                            .start(this)
                    }
                }

                REQUEST_TAKE_PHOTO -> {
                    // Camera photos are uploaded uncropped, from the path saved before capture.
                    uploadAvatarViewModel.uploadPhoto(capturedImagePath)
                }
            }
        }
    }

    fun onActivityResultCropImage(data: Intent) {
        // The path of the crop's destination Uri is passed on; it is null if UCrop returned no
        // output.
        val croppedFile = UCrop.getOutput(data)
        uploadAvatarViewModel.uploadPhoto(croppedFile?.path)
    }

    fun onActivityResultCropImageError(data: Intent) {
        val error = UCrop.getError(data)
        if (error != null) {
            // A crop error is shown as an error alert, as a failed upload is.
            errorAlert()
        }
    }

    companion object {
        /**
         * Both codes share onActivityResult with UCrop.REQUEST_CROP, so they must stay distinct
         * from it.
         */
        private const val REQUEST_PICK_PHOTO = 1
        private const val REQUEST_TAKE_PHOTO = 2
        private const val STATE_CAPTURED_IMAGE_PATH = "STATE_CAPTURED_IMAGE_PATH"

        /**
         * Callers should start it for a result and read EXTRA_PHOTO_URL from the returned Intent.
         */
        fun newIntent(context: Context) = Intent(context, UploadAvatarActivity::class.java)
    }
}
