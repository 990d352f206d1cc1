/*
 * Lets the user edit a match player's name, email, "is me" flag and avatar photo, then sends the
 * changes through EditPlayerViewModel. onCreate asks the view model for the player and observes
 * two streams: player fills the form through setPlayer, and match reports the save result. A new
 * avatar comes either from the gallery, cropped by UCrop and returned through ActivityResult to
 * onActivityResultCropImage, or from CaptureImageActivity writing to a fixed file. playerPhotoPath
 * and loadedProfileBitmap are the shared photo state that submitPlayerUpdate turns into a Base64
 * string.
 */
package com.zenletor.sync.passport.mygame

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toFile
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.Player
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.extensions.errorAlert
import com.zenletor.sync.passport.extensions.appStyle
import com.zenletor.sync.passport.extensions.loadCircularImage
import com.zenletor.sync.passport.extensions.requireAuthenticatedResource
import com.zenletor.sync.passport.extensions.successAlert
import com.zenletor.sync.passport.extensions.toByteArray
import com.zenletor.sync.passport.extensions.toast
import com.zenletor.sync.passport.imagecapture.CaptureImageActivity
import com.zenletor.sync.passport.widgets.TextInputFormItem
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yalantis.ucrop.UCrop

import dagger.android.AndroidInjection

import id.zelory.compressor.Compressor

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import javax.inject.Inject

import kotlin.io.createTempFile

import kotlinx.android.synthetic.main.activity_edit_match_player.*

import onactivityresult.ActivityResult

class EditMatchPlayerActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra keys written by newIntent; onCreate reads back only the player and session
         * identifiers.
         */
        private const val EXTRA_PERSON_IDENTIFIER = "EXTRA_PERSON_IDENTIFIER"
        private const val EXTRA_PLAYER_IDENTIFIER = "EXTRA_PLAYER_IDENTIFIER"
        private const val EXTRA_SESSION_IDENTIFIER = "EXTRA_SESSION_IDENTIFIER"

        /**
         * Request codes told apart in onActivityResult; crop results arrive under
         * UCrop.REQUEST_CROP and are routed separately.
         */
        private const val REQUEST_PICK_PHOTO = 1
        private const val REQUEST_TAKE_PHOTO = 2

        private const val STATE_PLAYER_PHOTO_PATH = "STATE_PLAYER_PHOTO_PATH"

        fun newIntent(context: Context, player: Player) : Intent {
            return Intent(context, EditMatchPlayerActivity::class.java)
                .putExtra(EXTRA_PERSON_IDENTIFIER, player.personIdentifier)
                .putExtra(EXTRA_SESSION_IDENTIFIER, player.sessionIdentifier)
                .putExtra(EXTRA_PLAYER_IDENTIFIER, player.playerIdentifierBrunswick)
        }
    }

    /**
     * Set by AndroidInjection.inject, so it must not be read before that call in onCreate.
     */
    @Inject lateinit var editPlayerVmFactory: EditPlayerViewModel.Factory
    private lateinit var editPlayerViewModel: EditPlayerViewModel

    /**
     * Bitmap of the player's existing remote avatar, filled asynchronously by Picasso; null until
     * it loads or after a new local photo replaces it.
     */
    private var loadedProfileBitmap: Bitmap? = null
    // Picasso holds its targets weakly, so the avatar's target is kept here until it loads.
    private var profileBitmapTarget: Target? = null
    /**
     * Path of the local photo (camera file or crop output), or null if the user has not chosen
     * one.
     */
    private var playerPhotoPath: String? = null

    /**
     * Collects the permission-request subscriptions made on each avatar button click.
     */
    private val disposeBag = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so editPlayerVmFactory is ready when the view model
        // is created.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_match_player)

        editPlayerViewModel = ViewModelProviders.of(this, editPlayerVmFactory).get(EditPlayerViewModel::class.java)
        // Restoring the path lets a camera result that arrives after the activity is recreated
        // still find the photo file.
        playerPhotoPath = savedInstanceState?.getString(STATE_PLAYER_PHOTO_PATH)

        val playerIdentifier = intent.getStringExtra(EXTRA_PLAYER_IDENTIFIER)
        val sessionIdentifier = intent.getStringExtra(EXTRA_SESSION_IDENTIFIER)
        editPlayerViewModel.getPlayer(playerIdentifier, sessionIdentifier)
        editPlayerViewModel.player.observe(this, Observer {
            requireAuthenticatedResource(it)
            when (it) {
                is Resource.Success -> setPlayer(it.data)
                is Resource.Empty, is Resource.Failure -> errorAlert(
                    R.string.error_player_not_found
                ) {
                    addButton(
                        getString(R.string.back),
                        R.style.AlertButton
                    ) { finish() }
                }
            }
        })

        editPlayerViewModel.match.observe(this, Observer {
            requireAuthenticatedResource(it)
            when (it) {
                is Resource.Success -> successAlert()
                is Resource.Failure -> {
                    submitButton.isEnabled = true
                    errorAlert(R.string.error_player_not_saved)
                }
                else -> submitButton.isEnabled = true
            }
        })

        // Selecting all on focus lets the whole email be replaced by typing over it.
        inputItemEmail.findViewById<TextInputEditText>(R.id.inputField).setSelectAllOnFocus(true)
        inputItemEmail.findViewById<TextInputEditText>(R.id.inputField).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPlayerUpdate()
            }
            // Returning false keeps the keyboard's default Done handling after the submit.
            false
        }

        // Pick a photo from the gallery or take a new one
        uploadAvatarButton.setOnClickListener {
            // All three permissions are asked for together, and granted is true only if every one
            // is granted.
            RxPermissions(this).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe { granted ->
                if (granted) {
                    MaterialDialog.Builder(this)
                        .title(R.string.upload_photo_title)
                        .theme(Theme.LIGHT)
                        .items(R.array.uploadImages)
                        .itemsCallback { _, _, which, _ ->
                            when (which) {
                                // The item index must match the order in R.array.uploadImages: 0
                                // opens the gallery, 1 the camera.
                                0 -> startActivityForResult(
                                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                    REQUEST_PICK_PHOTO
                                )
                                1 -> captureImage()
                            }
                        }
                        .show()
                } else {
                    toast(R.string.permission_denied_camera_join_game)
                }
            }.disposedBy(disposeBag)
        }
    }

    private fun captureImage() {
        val captureImageIntent = Intent(this, CaptureImageActivity::class.java)
        // The path is kept in a field, and in the saved state, because the camera result does not
        // carry it back. onActivityResult and playerPhotoToBase64String read it later.
        playerPhotoPath = getOutputMediaFilePath()
        captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, playerPhotoPath)
        startActivityForResult(
            captureImageIntent,
            REQUEST_TAKE_PHOTO
        )
    }

    /**
     * Always the same temp.jpg in the first external media directory, so each new capture
     * overwrites the previous one.
     */
    private fun getOutputMediaFilePath() : String {
        val storageDir = externalMediaDirs.first()
        return File(storageDir, "temp.jpg").absolutePath
    }

    private fun setPlayer(player: Player) {
        submitButton.isEnabled = true

        // A null or blank URL counts as no photo and shows the add-photo placeholder instead.
        val playerAvatarUrl = player.playerUrlPhoto.takeIf { !it.isNullOrBlank() }
        if (playerAvatarUrl != null) {
            // The image is loaded twice: once into the button for display, and once into a Target
            // to keep the Bitmap for resubmission.
            uploadAvatarButton.loadCircularImage(player.playerUrlPhoto)
            Picasso.get().load(playerAvatarUrl).into(object: Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    loadedProfileBitmap = bitmap
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                }
            }.also { profileBitmapTarget = it })
        } else {
            uploadAvatarButton.setImageResource(R.drawable.avatar_add_photo)
        }
        editPlayerHeader.text = getString(R.string.format_edit_player_heading, player.playerNameDisplay)
        inputItemName.valueText = player.playerNameDisplay
        inputItemEmail.valueText = player.playerEmail
        // The submit listener is attached only once a player has loaded, together with enabling
        // the button.
        submitButton.setOnClickListener { submitPlayerUpdate() }
        isMeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            editPlayerViewModel.setIsMe(isChecked)
        }
    }


    /**
     * Returns an empty string when there is no path, the path is not a file, or compression yields
     * no bitmap; otherwise the photo is scaled to fit within 1024 wide by 768 high before
     * encoding.
     */
    fun playerPhotoToBase64String(): String {
        val localPath = playerPhotoPath
        if (localPath.isNullOrEmpty()) {
            return ""
        }
        val origPhotoFile = File(localPath)

        var resizedBitmap: Bitmap? = null
        if (origPhotoFile.isFile) {
            resizedBitmap = Compressor(applicationContext)
                .setMaxHeight(768)
                .setMaxWidth(1024)
                .compressToBitmap(origPhotoFile)
        }
        if (resizedBitmap == null) {
            return ""
        }
        return Base64.encodeToString(resizedBitmap.toByteArray(), Base64.DEFAULT)
    }

    private fun submitPlayerUpdate() {
        // The loaded avatar takes priority over the local photo file. A cropped or taken photo
        // clears it, so the new image is the one sent.
        val playerPhoto = loadedProfileBitmap?.let {
            Base64.encodeToString(it.toByteArray(), Base64.DEFAULT)
        } ?: playerPhotoToBase64String()
        // Disabled to block repeated submits until the match observer reports a non-success state.
        submitButton.isEnabled = false
        editPlayerViewModel.updatePlayer(
            inputItemName.valueText.toString(),
            inputItemEmail.valueText.toString(),
            isMeCheckbox.isChecked,
            playerPhoto
        )
        // The local path is passed on separately whenever one is set, even when the remote bitmap
        // was the photo encoded above.
        playerPhotoPath?.let { editPlayerViewModel.updatePlayerPhoto(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to the ActivityResult router first, which delivers crop results to the
        // crop handlers; the when below covers the gallery and camera requests.
        ActivityResult.onResult(
           requestCode, resultCode, data)
           .into(this)
        // Cancelled or failed gallery and camera results are ignored, leaving the current photo
        // unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_PICK_PHOTO -> {
                    if (data != null) {

                        // A pick result without a URI stops here, with no crop started.
                        val inputUri = data.data ?: return
                        // The crop output goes to a fresh temporary file, which becomes
                        // playerPhotoPath once the crop succeeds.
                        val storageDir: File = createTempFile()
                        storageDir.deleteOnExit()
                        val destUri = Uri.fromFile(storageDir)
                        val options = UCrop.Options().appStyle(this)

                        // 4:3 and the 1024x768 cap match the bounds playerPhotoToBase64String
                        // applies later.
                        UCrop.of(inputUri, destUri)
                            .withAspectRatio(4f, 3f)
                            .withOptions(options)
                            .withMaxResultSize(1024, 768)
                            .overlayImageResourceId(R.drawable.ic_mask_4_3_ratio)
                            .start(this)
                    }
                }
                REQUEST_TAKE_PHOTO -> {
                    loadedProfileBitmap = null

                    // Reads the path stored by captureImage, or restored from saved state.
                    uploadAvatarButton.loadCircularImage(File(playerPhotoPath))
                }
            }
        }
    }

    fun onActivityResultCropImage(data: Intent) {
        val resultUri = UCrop.getOutput(data)
        resultUri?.let {
            // The crop file path replaces any earlier camera path, so the cropped image is the one
            // encoded and sent.
            playerPhotoPath = it.path
            loadedProfileBitmap = null
            uploadAvatarButton.loadCircularImage(it.toFile())
        }
    }

    fun onActivityResultCropImageError(data: Intent) {
        val cropError = UCrop.getError(data)
        if (cropError != null) {
            // A crop error is shown to the user; the photo stays as it was.
            errorAlert(R.string.upload_photo_error_crop)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_PLAYER_PHOTO_PATH, playerPhotoPath)
    }

    override fun onDestroy() {
        // Disposes pending permission subscriptions so their callbacks cannot run after the
        // activity is gone.
        disposeBag.clear()
        super.onDestroy()
    }



}
