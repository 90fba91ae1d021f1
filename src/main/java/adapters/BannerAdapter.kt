/*
 * Fills each banner page of a looping pager from an AllVideoLookModel list: bindView looks up the
 * page's views, writes name and rating, and loads pot_image through Picasso or Glide depending on
 * the url. The Glide path hands over a BannerImageTarget that retries the same url with Picasso on
 * failure. Every tap hands a BannerPlayAction for this adapter and position to
 * AdmobAdsMain.showInterstitialAds, and that action reads activity and items back from the
 * adapter.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.cardview.widget.CardView
import app.look.AdmobAdsMain
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galsaza.Model.AllVideoLookModel
import com.galsaza.lookwebshowdata.R
import com.squareup.picasso.Picasso

class BannerAdapter(val activity: Activity, val items: ArrayList<AllVideoLookModel>) :
    LoopingPagerAdapter<AllVideoLookModel>(items, true) {

    override fun inflateView(viewType: Int, viewGroup: ViewGroup, listPosition: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.item_top_banner, null)
    }

    /**
     * The steps run in order inside one try, so the first failure skips the rest. For example, a
     * null rate leaves the name set but the rating and image untouched.
     */
    override fun bindView(view: View, position: Int, viewType: Int) {
        val ivBanner: ImageView = view.findViewById(R.id.ivBanner)

        val cvBannerClick: CardView = view.findViewById(R.id.cvBannerClick)

        val tvName: TextView = view.findViewById(R.id.tvName)

        val arbRating: AppCompatRatingBar = view.findViewById(R.id.arbRating)

        try {
            tvName.text = items[position].name
            // If rate is null or toFloat throws, control jumps to the outer catch before the image
            // load starts.
            val rating = items[position].rate!!.toFloat()
            arbRating.rating = rating
            val url = items[position].pot_image!!
            // Urls containing the media prefix load through Picasso. All
            // others go through Glide, with a BannerImageTarget for the same url passed to listener.
            if (url.contains("https://media.example")) {
                try {
                    val picassoBuilder = Picasso.get().load(url)
                    picassoBuilder.priority(Picasso.Priority.HIGH)
                    picassoBuilder.placeholder(R.drawable.ic_place_holder_verical)
                    picassoBuilder.error(R.drawable.ic_place_holder_verical)
                    picassoBuilder.into(ivBanner)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                Glide.with(activity.applicationContext)
                    .load(url)
                    .skipMemoryCache(false)
                    .apply(
                        RequestOptions().placeholder(R.drawable.ic_place_holder_verical)
                            .error(R.drawable.ic_place_holder_verical)
                    )
                    .listener(BannerImageTarget(url, ivBanner))
                    .into(ivBanner)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // This is set outside the try, so every page gets a click handler even when binding its
        // data threw. The position is fixed at bind time.
        cvBannerClick.setOnClickListener { view ->
            AdmobAdsMain.showInterstitialAds(BannerPlayAction(this, position))
        }
    }
}
