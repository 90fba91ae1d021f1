/*
 * Binds status video thumbnails in a RecyclerView. Rows have no title or badge, only an image and
 * a clickable card. A tap hands a StatusPlayAction to AdmobAdsMain.showInterstitialAds, and that
 * action shares the whole videos list and passes on the tapped position.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.look.AdmobAdsMain
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galsaza.Model.AllVideoLookModel
import com.galsaza.lookwebshowdata.R

/**
 * Status thumbnails always load through Glide. A StatusThumbTarget for the same url is passed to listener
 * so that Picasso can load it again.
 */
class StatusVideoAdapter(
    val activity: Activity,
    val videos: ArrayList<AllVideoLookModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only thumb and card are looked up, so row_video_status needs ivThumb and cvVideoClick.
     */
    inner class StatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumb: ImageView = itemView.findViewById(R.id.ivThumb)
        val card: CardView = itemView.findViewById(R.id.cvVideoClick)
    }

    override fun getItemCount(): Int = videos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as StatusViewHolder
        try {
            // A null pot_image throws into the catch. The click listener below is still set
            // because it is outside the try.
            val url = videos[position].pot_image!!
            Glide.with(activity.applicationContext)
                .load(url)
                .skipMemoryCache(false)
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_place_holder_verical)
                        .error(R.drawable.ic_place_holder_verical)
                )
                .listener(StatusThumbTarget(url, holder))
                .into(holder.thumb)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // position is fixed at bind time and is the value StatusPlayAction puts in the position
        // extra.
        holder.card.setOnClickListener {
            AdmobAdsMain.showInterstitialAds(StatusPlayAction(this, position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_video_status, null)
        return StatusViewHolder(view)
    }
}
