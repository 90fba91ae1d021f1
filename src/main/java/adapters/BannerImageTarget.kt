package adapters

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.Picasso

/**
 * Holds url and imageView so that a can load the same url again through Picasso, using one
 * drawable for both c and a.
 */
class BannerImageTarget(
    val url: String,
    val imageView: ImageView
) : l2.f_2<Drawable> {

    /**
     * Exceptions are printed and swallowed, so a failed load here leaves imageView unchanged.
     */
    override fun a(model: Any, target: m2.g_2<Drawable>) {
        try {
            val picassoBuilder = Picasso.get().load(url)
            picassoBuilder.priority(Picasso.Priority.HIGH)
            picassoBuilder.c(R.drawable.ic_place_holder_verical)
            picassoBuilder.a(R.drawable.ic_place_holder_verical)
            picassoBuilder.into(imageView)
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
