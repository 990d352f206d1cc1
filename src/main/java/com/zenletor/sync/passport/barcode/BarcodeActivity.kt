/*
 * Shows one barcode item on screen. The companion builds the launch intent with the item as a
 * parcelable extra. onCreate reads the item back, draws its code as a QR image, fills in its title
 * and description, then tells the review request service that a member code was viewed. Injection
 * runs before super.onCreate so the service is set before anything uses it.
 */
package com.zenletor.sync.passport.barcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.BarcodeItem
import com.zenletor.sync.passport.extensions.loadQrCode
import com.zenletor.sync.passport.widgets.ReviewRequestService

import dagger.android.AndroidInjection

import javax.inject.Inject

class BarcodeActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_CODE = "EXTRA_CODE"

        fun newIntent(
            context: Context,
            barcodeItem: BarcodeItem
        ): Intent {
            return Intent(context, BarcodeActivity::class.java)
                .putExtra(EXTRA_CODE, barcodeItem)
        }
    }

    @Inject
    lateinit var reviewRequestService: ReviewRequestService

    /**
     * Read from the intent on every access; a missing extra falls back to a default BarcodeItem
     * instead of failing.
     */
    private val barcodeItem
        get() = intent.getParcelableExtra<BarcodeItem>(EXTRA_CODE) ?: BarcodeItem()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_code)
        findViewById<ImageView>(R.id.memberCodeQrImage).loadQrCode(
            barcodeItem.code
        )
        findViewById<TextView>(R.id.memberCodeTitle).text = barcodeItem.title
        findViewById<TextView>(R.id.memberCodeValue).text = barcodeItem.description

        reviewRequestService.viewedMemeberCode(this)
    }
}
