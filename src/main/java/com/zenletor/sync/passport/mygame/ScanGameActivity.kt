package com.zenletor.sync.passport.mygame

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.extensions.toast
import com.google.zxing.Result
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_scan_game.*
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ScanGameActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {

  companion object {
    fun newIntent(context: Context): Intent {
      return Intent(context, ScanGameActivity::class.java)
    }
  }

  private val disposeBag = CompositeDisposable()
  private var cameraPermission: Disposable? = null


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_scan_game)
  }

  override fun onResume() {
    super.onResume()
    // The permission is requested on every resume, unless the last request is still waiting for
    // or has just got the user's answer (its dialog is what paused this screen). The camera starts
    // only after it is granted, and a denial closes the screen.
    if (cameraPermission != null) return
    cameraPermission = RxPermissions(this)
        .request(Manifest.permission.CAMERA)
        .subscribe { granted ->
          if (granted) {
            scannerView.setResultHandler(this)
            scannerView.startCamera()
          } else {
            toast(R.string.permission_denied_camera_join_game)
            finish()
          }
        }
        .also { it.disposedBy(disposeBag) }
  }

  override fun onPause() {
    super.onPause()
    // A request still waiting for the user's answer is kept, so the answer arrives; an answered one
    // is dropped, so the next resume asks again.
    scannerView.stopCamera()
    if (cameraPermission?.isDisposed == true) cameraPermission = null
  }

  override fun onDestroy() {
    disposeBag.clear()
    super.onDestroy()
  }

  override fun handleResult(rawResult: Result?) {
    // A missing result or blank text both count as no code.
    val url = rawResult?.text?.takeIf { it.isNotBlank() }

    if (url == null) {
      //  Show error
      toast("No game code detected.")
      scannerView.resumeCameraPreview(this)
    } else {
      //  Give control back to the Parent Activity
      submitBarcode(url)
    }
  }

  private fun submitBarcode(code: String) {
    // The result intent carries the scanned code back to the caller. finish() delivers it.
    setResult(Activity.RESULT_OK, MyGameActivity.newIntent(this, code))
    finish()
  }

}
