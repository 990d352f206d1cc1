/*
 * Shows one center special on its own screen. newIntent puts the special into an Intent extra.
 * onCreate reads it back through the centerSpecial getter and fills an image, a title and a
 * description parsed from HTML with tappable links. The getter reads the extra again on every
 * access, so the special must be present under EXTRA_CENTER_SPECIAL or the cast fails.
 */
package com.zenletor.sync.passport.specials

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.model.CenterSpecial
import com.zenletor.sync.passport.extensions.loadImage

class CenterSpecialDetailActivity : AppCompatActivity() {
    /**
     * Each access unparcels the extra afresh. If the extra is missing, the result is null and the
     * cast to a non-null CenterSpecial throws.
     */
    private val centerSpecial: CenterSpecial
        get() = intent.getParcelableExtra(EXTRA_CENTER_SPECIAL) as CenterSpecial

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_center_special_detail)

        findViewById<ImageView>(R.id.specialsItemImage).loadImage(centerSpecial.urlImage)
        findViewById<TextView>(R.id.specialsItemTitle).text = centerSpecial.title
        // Set before the text so that links in the parsed HTML respond to taps.
        findViewById<TextView>(R.id.specialsItemDescription).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.specialsItemDescription).text = htmlFromSpecial(centerSpecial) ?: centerSpecial.description
    }

    /**
     * Parses the description as HTML. The elvis operator in onCreate falls back to the raw text if
     * this returns null.
     */
    fun htmlFromSpecial(special: CenterSpecial) : Spanned? {
        val description = special.description
        // On API 24 and above, the flags overload is used, and FROM_HTML_MODE_COMPACT separates
        // block elements with single line breaks. Older devices use the single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(description)
        }
    }

    companion object {
        const val EXTRA_CENTER_SPECIAL = "EXTRA_CENTER_SPECIAL"

        fun newIntent(context: Context, centerSpecial: CenterSpecial) : Intent {
            val intent = Intent(context, CenterSpecialDetailActivity::class.java)
            return intent.putExtra(EXTRA_CENTER_SPECIAL, centerSpecial)
        }
    }
}
