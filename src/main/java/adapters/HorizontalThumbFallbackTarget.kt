package adapters

import android.graphics.drawable.Drawable
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.Picasso

/**
 * Passed to z when useGlide is false and the url does not match the media prefix. Method a loads
 * it again through Picasso.
 */
class HorizontalThumbFallbackTarget(
    val url: String,
    val holder: HorizontalVideoAdapter.HorizontalVideoViewHolder
) : l2.f_2<Drawable> {

    /**
     * Uses the same drawable for c and a as the Glide chain. Exceptions are printed and swallowed.
     */
    override fun a(model: Any, target: m2.g_2<Drawable>) {
        try {
            val picassoBuilder = Picasso.get().load(url)
            picassoBuilder.priority(Picasso.Priority.HIGH)
            picassoBuilder.c(R.drawable.ic_place_holder_verical)
            picassoBuilder.a(R.drawable.ic_place_holder_verical)
            picassoBuilder.into(holder.thumb)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun b(
        resource: Drawable?,
        model: Any,
        target: m2.g_2<Drawable>,
        dataSource: u1.a_2
    ) {
    }
}
