/*
 * Applies the app's uCrop styling to an Options instance and returns that same instance for
 * chaining.
 */
package com.zenletor.sync.passport.extensions

import android.content.Context
import com.zenletor.sync.passport.R
import com.yalantis.ucrop.UCrop

fun UCrop.Options.appStyle(ctx: Context): UCrop.Options {

    setCircleDimmedLayer(false)
    // Crop guide grid of 3 columns by 2 rows, under the rectangular dim layer set above.
    setCropGridColumnCount(3)
    setCropGridRowCount(2)
    setToolbarColor(ctx.getColorCompat(R.color.white))
    setToolbarWidgetColor(ctx.getColorCompat(R.color.grey_200))
    setStatusBarColor(ctx.getColorCompat(R.color.black))
    setActiveControlsWidgetColor(ctx.getColorCompat(R.color.blue))

    return this
}
