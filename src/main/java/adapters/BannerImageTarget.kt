/*
 * Lets BannerAdapter's Glide request fall back to Picasso for the same url and view. Neither
 * callback consumes the event, so Glide still handles results and failures on its own target.
 */
package adapters

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.widget.ImageView
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.Picasso

/**
 * Holds url and imageView so that onLoadFailed can load the same url again through Picasso, using one
 * drawable for both placeholder and error.
 */
class BannerImageTarget(
    val url: String,
    val imageView: ImageView
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        try {
            val picassoBuilder = Picasso.get().load(url)
            picassoBuilder.priority(Picasso.Priority.HIGH)
            picassoBuilder.placeholder(R.drawable.ic_place_holder_verical)
            picassoBuilder.error(R.drawable.ic_place_holder_verical)
            picassoBuilder.into(imageView)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Returning false lets Glide also pass the failure to its target, so the error drawable is
        // shown there while Picasso loads into the same view.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // False lets Glide set the loaded drawable on the ImageView as usual.
        return false
    }
}
