/*
 * Binds horizontal video rows whose behaviour is switched by useGlide. With useGlide true,
 * thumbnails always load through Glide, the VIP badge stays hidden and a tap plays the video
 * without a premium check. With it false, media-prefix urls load through Picasso, the badge
 * follows premium status, and a tap checks premium before playing. Glide loads carry
 * HorizontalThumbTarget or HorizontalThumbFallbackTarget to retry with Picasso.
 * HorizontalVideoPlayAction reads context, videos and useGlide back from the adapter when its
 * onClose runs.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.look.AdmobAdsMain
import prefs.AppPrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galsaza.Model.AllVideoLookModel
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.Picasso

/**
 * useGlide is read both during binding and by HorizontalVideoPlayAction, so one flag governs image
 * loading, the badge and tap handling together.
 */
class HorizontalVideoAdapter(
    val context: Activity,
    val videos: ArrayList<AllVideoLookModel>,
    val useGlide: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the same four views as the episode row. The target classes take this holder to reach
     * thumb.
     */
    inner class HorizontalVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumb: ImageView = itemView.findViewById(R.id.ivThumb)
        val vipBadge: ImageView = itemView.findViewById(R.id.ivVVIP)
        val title: TextView = itemView.findViewById(R.id.tvName)
        val card: CardView = itemView.findViewById(R.id.cvVideoClick)
    }

    override fun getItemCount(): Int = videos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as HorizontalVideoViewHolder

        holder.title.text = videos[position].name
        try {
            // A null pot_image throws into the outer catch, so thumb keeps whatever image it held
            // before.
            val url = videos[position].pot_image!!
            // Picasso is used directly only when useGlide is false and the url matches the media
            // prefix. Every other case goes through Glide. The two target classes passed to listener
            // behave the same.
            if (useGlide) {
                Glide.with(context.applicationContext)
                    .load(url)
                    .skipMemoryCache(false)
                    .apply(
                        RequestOptions().placeholder(R.drawable.ic_place_holder_verical)
                            .error(R.drawable.ic_place_holder_verical)
                    )
                    .listener(HorizontalThumbTarget(url, holder))
                    .into(holder.thumb)
            } else {
                if (url.contains("https://media.example")) {
                    try {
                        val picassoBuilder = Picasso.get().load(url)
                        picassoBuilder.priority(Picasso.Priority.HIGH)
                        picassoBuilder.placeholder(R.drawable.ic_place_holder_verical)
                        picassoBuilder.error(R.drawable.ic_place_holder_verical)
                        picassoBuilder.into(holder.thumb)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    Glide.with(context.applicationContext)
                        .load(url)
                        .skipMemoryCache(false)
                        .apply(
                            RequestOptions().placeholder(R.drawable.ic_place_holder_verical)
                                .error(R.drawable.ic_place_holder_verical)
                        )
                        .listener(HorizontalThumbFallbackTarget(url, holder))
                        .into(holder.thumb)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val appPrefs = AppPrefs(context)
        holder.vipBadge.visibility = View.GONE
        // Worked case: useGlide false with isPremium() false gives VISIBLE. useGlide true always
        // gives GONE, whatever isPremium() returns.
        if (useGlide) {
            holder.vipBadge.visibility = View.GONE
        } else {
            if (AppPrefs.isPremium()) {
                holder.vipBadge.visibility = View.GONE
            } else {
                holder.vipBadge.visibility = View.VISIBLE
            }
        }
        // position is captured at bind time, and the action uses it to index videos when onClose
        // runs.
        holder.card.setOnClickListener {
            AdmobAdsMain.showInterstitialAds(HorizontalVideoPlayAction(this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_hori, null)
        return HorizontalVideoViewHolder(view)
    }


}
