package adapters

import android.graphics.drawable.Drawable
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.Picasso

/**
 * Method a loads url into holder.thumb through Picasso at HIGH priority, using one drawable for c
 * and a. Exceptions are swallowed.
 */
class StatusThumbTarget(
    val url: String,
    val holder: StatusVideoAdapter.StatusViewHolder
) : l2.f_2<Drawable> {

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
