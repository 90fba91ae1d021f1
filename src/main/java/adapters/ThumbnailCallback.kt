/*
 * A Glide request listener used by VideoAdapter. When Glide fails on a thumbnail, it loads the
 * same URL with Picasso into the holder's thumbnail, with high priority and the horizontal
 * placeholder for loading and error.
 */
package adapters

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.Picasso

class ThumbnailCallback(val url: String, val holder: VideoAdapter.Holder) :
    RequestListener<Drawable> {

    // Falls back to Picasso when Glide cannot load the thumbnail.
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // An exception while building the Picasso request is only logged.
        try {
            val builder = Picasso.get().load(url)
            builder.priority(Picasso.Priority.HIGH)
            builder.placeholder(R.drawable.ic_place_holder_horizonal)
            builder.error(R.drawable.ic_place_holder_horizonal)
            builder.into(holder.thumbnail)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning false leaves Glide's own failure handling in place, such as showing its error
        // drawable.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Returning false lets Glide set the loaded drawable on the target itself.
        return false
    }
}
