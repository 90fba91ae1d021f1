/*
 * Binds a RecyclerView of episodes. Each row shows the name, a thumbnail loaded through Picasso or
 * Glide depending on the url, and a VIP badge shown only to non-premium users. Glide loads carry
 * an EpisodeThumbTarget that retries the url with Picasso. A tap hands an EpisodeOpenAction for
 * this adapter and row position to AdmobAdsMain.showInterstitialAds, and that action reads
 * episodes and activity back from the adapter.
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
import com.galsaza.Model.EpisodeLookModel
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.Picasso

class EpisodeAdapter(
    val activity: Activity,
    val episodes: ArrayList<EpisodeLookModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled once in init with the elements episodes held at that time. Later adds or removes on
     * episodes are not reflected here, and getItemCount and binding use episodes.
     */
    val episodeCopy = ArrayList<EpisodeLookModel>()

    init {
        episodeCopy.addAll(episodes)
    }

    /**
     * Holds the row's views so binding does not repeat findViewById. EpisodeThumbTarget takes the
     * holder to reach thumb.
     */
    inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumb: ImageView = itemView.findViewById(R.id.ivThumb)
        val vipBadge: ImageView = itemView.findViewById(R.id.ivVVIP)
        val title: TextView = itemView.findViewById(R.id.tvName)
        val card: CardView = itemView.findViewById(R.id.cvVideoClick)
    }

    override fun getItemCount(): Int = episodes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as EpisodeViewHolder
        holder.title.text = episodes[position].name

        try {
            // Urls containing the media prefix go straight to Picasso, and any other url goes
            // through Glide with the Picasso fallback. A null pot_image throws into the outer
            // catch and leaves thumb unchanged.
            val url = episodes[position].pot_image!!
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
                try {
                    Glide.with(activity.applicationContext)
                        .load(url)
                        .skipMemoryCache(false)
                        .apply(
                            RequestOptions().placeholder(R.drawable.ic_place_holder_verical)
                                .error(R.drawable.ic_place_holder_verical)
                        )
                        .listener(EpisodeThumbTarget(url, holder))
                        .into(holder.thumb)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val appPrefs = AppPrefs(activity)
        holder.vipBadge.visibility = View.GONE
        // Example: isPremium() returning false gives VISIBLE, and true gives GONE.
        if (AppPrefs.isPremium()) {
            holder.vipBadge.visibility = View.GONE
        } else {
            holder.vipBadge.visibility = View.VISIBLE
        }
        holder.card.setOnClickListener {
            AdmobAdsMain.showInterstitialAds(EpisodeOpenAction(this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_all, null)
        return EpisodeViewHolder(view)
    }
}
