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

/**
 * Each row hosts a horizontal list of that row's movie entries, and isHomeStyle hides the see-more
 * text.
 */
class MovieRowAdapter(
    val activity: Activity,
    val movies: ArrayList<MovieLookModel>?,
    val isHomeStyle: Boolean
) : RecyclerView.Adapter<MovieRowAdapter.MovieRowViewHolder>() {
    private val inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    override fun getItemCount(): Int {
        // A null list shows no rows.
        return movies?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MovieRowViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_all_video_home, null)
        return MovieRowViewHolder(view)
    }

    override fun onBindViewHolder(mainViewHolder: MovieRowViewHolder, position: Int) {
        val movieList = mainViewHolder.innerList
        val movieName = movies!![position].name!!
        mainViewHolder.titleText.text = movieName
        try {
            // A new manager is set on every bind because a LayoutManager can be attached to only
            // one RecyclerView at a time.
            val horizontalLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            movieList.layoutManager = horizontalLayoutManager
        } catch (e2: Exception) {
            e2.printStackTrace()
            // If this fails, the row keeps its title but gets no inner list.
            return
        }
        val homeListAdapter: HorizontalVideoAdapter
        val isHome = isHomeStyle
        val context = activity
        val viewHolder = mainViewHolder.seeMoreText
        try {
            if (isHome) {
                // INVISIBLE keeps the view's layout space, unlike GONE.
                viewHolder.visibility = View.INVISIBLE
                // movie must be non-null, otherwise the catch below leaves the row without an
                // inner list.
                homeListAdapter = HorizontalVideoAdapter(context, movies[position].movie!!, true)
            } else {
                viewHolder.visibility = View.VISIBLE
                homeListAdapter = HorizontalVideoAdapter(context, movies[position].movie!!, false)
                viewHolder.setOnClickListener(MovieRowClickListener(this, position, 0))
            }
            movieList.adapter = homeListAdapter
        } catch (e2: Exception) {
            e2.printStackTrace()
            return
        }
    }

    inner class MovieRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val innerList: RecyclerView = view.findViewById(R.id.rvHome)
        val titleText: TextView = view.findViewById(R.id.tvName)
        val seeMoreText: TextView = view.findViewById(R.id.tvSeeMoreOptions)
    }
}
