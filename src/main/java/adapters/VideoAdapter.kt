/*
 * Shows a searchable list of videos, each with a thumbnail, a name and a VIP badge. filteredVideos
 * is what the adapter displays, and filter rebuilds it from allVideos, a copy of the starting
 * contents. Thumbnail URLs containing one particular host go straight to Picasso. Any other URL
 * goes to Glide, with ThumbnailCallback falling back to Picasso on failure. Each card gets a
 * VideoClickListener built from the position, 0 and this adapter.
 */
package adapters

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.galsaza.Model.AllVideoLookModel
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.Picasso
import prefs.AppPrefs
import java.util.Locale

@Suppress("DEPRECATION")
class VideoAdapter : RecyclerView.Adapter<VideoAdapter.Holder> {

    val filteredVideos: ArrayList<AllVideoLookModel>
    val allVideos = ArrayList<AllVideoLookModel>()
    val activity: Activity

    constructor(activity: Activity, filteredVideos: ArrayList<AllVideoLookModel>) : super() {
        this.activity = activity
        // filteredVideos is the caller's own list object, so filter() also changes the caller's
        // list. allVideos is filled only here, so items added to the caller's list later never
        // come back after filtering.
        this.filteredVideos = filteredVideos
        this.allVideos.addAll(this.filteredVideos)
    }

    override fun getItemCount(): Int {
        return filteredVideos.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_video_all, null)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.nameText.text = filteredVideos[position].name
        try {
            // A null pot_image throws here and is caught below, so no image load starts for that
            // row.
            val imageUrl = filteredVideos[position].pot_image!!
            // URLs containing this host skip Glide entirely and load only through Picasso.
            if (imageUrl.contains("https://hotshots.vip")) {
                try {
                    val builder = Picasso.get().load(imageUrl)
                    builder.priority(Picasso.Priority.HIGH)
                    builder.placeholder(R.drawable.ic_place_holder_horizonal)
                    builder.error(R.drawable.ic_place_holder_horizonal)
                    builder.into(holder.thumbnail)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val requestBuilder: RequestBuilder<Drawable> = Glide.with(activity.applicationContext)
                    .load(imageUrl)
                    .skipMemoryCache(false)
                requestBuilder.apply(RequestOptions()
                    .placeholder(R.drawable.ic_place_holder_horizonal)
                    .error(R.drawable.ic_place_holder_horizonal))
                    .listener(ThumbnailCallback(imageUrl, holder))
                    .into(holder.thumbnail)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (AppPrefs(activity)).let { preferences ->
            holder.vipBadge.apply {
                visibility = View.GONE
                // The badge is hidden for premium users and shown otherwise. It is set on every
                // bind, so a recycled holder follows the current premium status.
                if (AppPrefs.isPremium()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
            }
        }
        holder.clickCard.setOnClickListener(VideoClickListener(position, 0, this))
    }

    /**
     * Keeps the videos whose lowercased name contains the lowercased query. For example, "Cat"
     * matches "The cat show". An empty query restores every video. It returns true when at least
     * one video matches. With a non-empty query, a null name in allVideos throws at the !!.
     */
    fun filter(charText: String): Boolean {
        val query = charText.lowercase(Locale.getDefault())
        // Clearing comes first because the displayed list is rebuilt in place.
        filteredVideos.clear()
        if (query.isEmpty()) {
            filteredVideos.addAll(allVideos)
        } else {
            for (video in allVideos) {
                if (video.name!!.lowercase(Locale.getDefault()).contains(query)) {
                    filteredVideos.add(video)
                }
            }
        }
        // The whole list is refreshed, since any number of rows may have changed.
        notifyDataSetChanged()
        return filteredVideos.size > 0
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.ivThumb)
        val vipBadge: ImageView = view.findViewById(R.id.ivVVIP)
        val nameText: TextView = view.findViewById(R.id.tvName)
        val clickCard: CardView = view.findViewById(R.id.cvVideoClick)
    }
}
