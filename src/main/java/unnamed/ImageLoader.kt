/*
 * Starts Glide loads into an ImageView, tied to a Context or a Fragment, from a URL string or a
 * File. Each request passes through placeholder(). The radius variants then add a rounded-corner
 * transform before into() starts the load.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * Glide loads into an ImageView. placeholderRes -1 means no placeholder; radius is in dp.
 */
object ImageLoader {

    fun load(context: Context, url: String?, placeholderRes: Int, iv: ImageView) {
        placeholder(Glide.with(context).load(url), placeholderRes).into(iv)
    }

    fun load(fragment: Fragment, url: String?, placeholderRes: Int, iv: ImageView) {
        placeholder(Glide.with(fragment).load(url), placeholderRes).into(iv)
    }

    /**
     * radius is converted from dp to pixels by AppHelper.dpIntToPx before RoundedCorners uses it.
     */
    fun load(context: Context, url: String?, placeholderRes: Int, radius: Int, iv: ImageView) {
        placeholder(Glide.with(context).load(url), placeholderRes)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(AppHelper.dpIntToPx(context, radius))))
            .into(iv)
    }

    /**
     * requireContext() throws if the fragment is not attached when this runs.
     */
    fun load(fragment: Fragment, url: String?, placeholderRes: Int, radius: Int, iv: ImageView) {
        placeholder(Glide.with(fragment).load(url), placeholderRes)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(AppHelper.dpIntToPx(fragment.requireContext(), radius))))
            .into(iv)
    }

    fun loadFile(context: Context, file: File?, placeholderRes: Int, iv: ImageView) {
        placeholder(Glide.with(context).load(file), placeholderRes).into(iv)
    }

    /**
     * Only -1 skips the placeholder; any other value, 0 included, goes to Glide as a drawable
     * resource id.
     */
    private fun <T> placeholder(request: RequestBuilder<T>, placeholderRes: Int): RequestBuilder<T> =
        if (placeholderRes != -1) request.placeholder(placeholderRes) else request
}
