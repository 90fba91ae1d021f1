/*
 * Shows categories as image tiles with a title underneath. Each image is read from a file in the
 * app's private LookLax folder, named after the last path segment of the model's image string.
 * Glide loads that file over a placeholder drawable. Each tile's image gets a
 * CategoryClickListener built from this adapter, the row position and 0.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galsaza.Model.CategoryLookModel
import com.galsaza.lookwebshowdata.R
import java.io.File

class CategoryAdapter(
    val activity: Activity,
    val categoryLookModels: ArrayList<CategoryLookModel>
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * The count reads the list directly, so whoever changes categoryLookModels must notify the
     * adapter.
     */
    override fun getItemCount(): Int {
        return categoryLookModels.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_cat, null)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // The image field must be non-null or binding throws. Everything after the last '/'
        // becomes the file name, so "a/b/cat1.jpg" gives "cat1.jpg". A string with no '/' is used
        // whole, because lastIndexOf returns -1 and substring starts at 0.
        val base64Image = categoryLookModels[position].image!!
        val base64ImageName = base64Image.substring(base64Image.lastIndexOf('/') + 1)
        Glide.with(activity.applicationContext).load(
            try {
                File(activity.filesDir.absolutePath + "/LookLax/" + base64ImageName)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        )
            .apply(RequestOptions()
                .placeholder(R.drawable.ic_place_holder_horizonal))
            .into(holder.image)
        holder.title.text = categoryLookModels[position].name
        holder.image.setOnClickListener(CategoryClickListener(this, position, 0))
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivCat)
        val title: TextView = view.findViewById(R.id.tvCat)
    }
}
