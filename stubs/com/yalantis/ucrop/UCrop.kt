// Stand-in for uCrop's UCrop (library not served here): builds the request for UCropActivity (source
// and destination images, aspect ratio, maximum size, overlay and look) and reads its result.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

class UCrop private constructor(source: Uri, destination: Uri) {

    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT, source)
        putParcelable(EXTRA_OUTPUT, destination)
    }

    fun withAspectRatio(x: Float, y: Float): UCrop {
        extras.putFloat(EXTRA_ASPECT_X, x)
        extras.putFloat(EXTRA_ASPECT_Y, y)
        return this
    }

    fun withMaxResultSize(width: Int, height: Int): UCrop {
        extras.putInt(EXTRA_MAX_WIDTH, width)
        extras.putInt(EXTRA_MAX_HEIGHT, height)
        return this
    }

    fun withOptions(options: Options): UCrop {
        extras.putAll(options.optionBundle)
        return this
    }

    /** An image drawn over the crop area, sized to it. */
    fun overlayImageResourceId(@DrawableRes resourceId: Int): UCrop {
        extras.putInt(EXTRA_OVERLAY, resourceId)
        return this
    }

    /** Opens UCropActivity; its result comes back to the activity under REQUEST_CROP. */
    fun start(activity: Activity) {
        activity.startActivityForResult(Intent(activity, UCropActivity::class.java).putExtras(extras), REQUEST_CROP)
    }

    /** The look of the crop screen. */
    class Options {
        internal val optionBundle = Bundle()

        /** The crop screen dims no circle: the app turns that layer off. */
        fun setCircleDimmedLayer(isCircle: Boolean) {
        }

        fun setCropGridColumnCount(count: Int) {
            optionBundle.putInt(EXTRA_GRID_COLUMNS, count)
        }

        fun setCropGridRowCount(count: Int) {
            optionBundle.putInt(EXTRA_GRID_ROWS, count)
        }

        fun setToolbarColor(@ColorInt color: Int) {
            optionBundle.putInt(EXTRA_TOOLBAR_COLOR, color)
        }

        fun setToolbarWidgetColor(@ColorInt color: Int) {
            optionBundle.putInt(EXTRA_TOOLBAR_WIDGET_COLOR, color)
        }

        fun setStatusBarColor(@ColorInt color: Int) {
            optionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color)
        }

        fun setActiveControlsWidgetColor(@ColorInt color: Int) {
            optionBundle.putInt(EXTRA_ACTIVE_CONTROLS_COLOR, color)
        }
    }

    companion object {
        const val REQUEST_CROP = 100
        const val RESULT_ERROR = Activity.RESULT_FIRST_USER

        internal const val EXTRA_INPUT = "ucrop.input"
        internal const val EXTRA_OUTPUT = "ucrop.output"
        internal const val EXTRA_ERROR = "ucrop.error"
        internal const val EXTRA_ASPECT_X = "ucrop.aspectX"
        internal const val EXTRA_ASPECT_Y = "ucrop.aspectY"
        internal const val EXTRA_MAX_WIDTH = "ucrop.maxWidth"
        internal const val EXTRA_MAX_HEIGHT = "ucrop.maxHeight"
        internal const val EXTRA_OVERLAY = "ucrop.overlay"
        internal const val EXTRA_GRID_COLUMNS = "ucrop.gridColumns"
        internal const val EXTRA_GRID_ROWS = "ucrop.gridRows"
        internal const val EXTRA_TOOLBAR_COLOR = "ucrop.toolbarColor"
        internal const val EXTRA_TOOLBAR_WIDGET_COLOR = "ucrop.toolbarWidgetColor"
        internal const val EXTRA_STATUS_BAR_COLOR = "ucrop.statusBarColor"
        internal const val EXTRA_ACTIVE_CONTROLS_COLOR = "ucrop.activeControlsColor"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The cropped image's Uri from a RESULT_OK result, or null. */
        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT)

        /** What went wrong, from a RESULT_ERROR result, or null. */
        @JvmStatic
        fun getError(result: Intent): Throwable? = result.getSerializableExtra(EXTRA_ERROR) as? Throwable
    }
}
