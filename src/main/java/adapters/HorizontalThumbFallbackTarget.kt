package adapters

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.Picasso

/**
 * Passed to listener when useGlide is false and the url does not match the media prefix. onLoadFailed loads
 * it again through Picasso.
 */
class HorizontalThumbFallbackTarget(
    val url: String,
    val holder: HorizontalVideoAdapter.HorizontalVideoViewHolder
) : RequestListener<Drawable> {

    /**
     * Uses the same drawable for placeholder and error as the Glide chain. Exceptions are printed and swallowed.
     */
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
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
