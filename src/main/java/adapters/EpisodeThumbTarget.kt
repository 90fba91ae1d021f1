/*
 * Glide request listener used by EpisodeAdapter so that a failed thumbnail load is retried with
 * Picasso into the same row's thumb. It keeps the holder rather than the ImageView.
 */
package adapters

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.Picasso

/**
 * onLoadFailed loads url into holder.thumb through Picasso at HIGH priority, using one drawable for
 * placeholder and error. Exceptions are swallowed.
 */
class EpisodeThumbTarget(
    val url: String,
    val holder: EpisodeAdapter.EpisodeViewHolder
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        try {
            val picassoBuilder = Picasso.get().load(url)
            picassoBuilder.priority(Picasso.Priority.HIGH)
            picassoBuilder.placeholder(R.drawable.ic_place_holder_verical)
            picassoBuilder.error(R.drawable.ic_place_holder_verical)
            picassoBuilder.into(holder.thumb)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // False leaves the failure to Glide's target as well, which shows the error drawable in
        // thumb.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // False lets Glide set the loaded drawable on thumb itself.
        return false
    }
}
