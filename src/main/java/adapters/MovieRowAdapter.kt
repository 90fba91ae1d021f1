/*
 * Renders each movie group as a titled row holding its own horizontal RecyclerView, filled by a
 * HorizontalVideoAdapter over that group's movie list. isHomeStyle picks one of two modes. In home
 * style the "see more" text is hidden and the inner adapter gets true. Otherwise the text is
 * shown, the inner adapter gets false, and the text gets a MovieRowClickListener for the row. A
 * null movies list counts as zero rows.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.Model.MovieLookModel
import com.galsaza.lookwebshowdata.R

class MovieRowAdapter(
    val activity: Activity,
    val movies: ArrayList<MovieLookModel>?,
    val isHomeStyle: Boolean
) : RecyclerView.Adapter<MovieRowAdapter.MovieRowViewHolder>() {
    private val inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    override fun getItemCount(): Int {
        return movies?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MovieRowViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_all_video_home, null)
        return MovieRowViewHolder(view)
    }

    override fun onBindViewHolder(holder: MovieRowViewHolder, position: Int) {
        val innerList = holder.innerList
        // getItemCount returns 0 for a null list, so binding only happens with a list present. The
        // group's name must still be non-null or this throws.
        val movieName = movies!![position].name!!
        holder.titleText.text = movieName
        try {
            // If setting the layout manager fails, the method returns with the title set but the
            // inner list left untouched.
            val horizontalLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            innerList.layoutManager = horizontalLayoutManager
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val rowAdapter: HorizontalVideoAdapter
        val seeMoreText = holder.seeMoreText
        try {
            if (isHomeStyle) {
                // INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
                seeMoreText.visibility = View.INVISIBLE
                rowAdapter = HorizontalVideoAdapter(activity, movies[position].movie!!, true)
            } else {
                seeMoreText.visibility = View.VISIBLE
                rowAdapter = HorizontalVideoAdapter(activity, movies[position].movie!!, false)
                seeMoreText.setOnClickListener(MovieRowClickListener(this, position, 0))
            }
            innerList.adapter = rowAdapter
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    inner class MovieRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val innerList: RecyclerView = view.findViewById(R.id.rvHome)
        val titleText: TextView = view.findViewById(R.id.tvName)
        val seeMoreText: TextView = view.findViewById(R.id.tvSeeMoreOptions)
    }
}
