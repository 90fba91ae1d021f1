/*
 * Lists subscription plans as cards. Each card shows the plan name, the product name, price and
 * salePrice, both prices prefixed with the rupee sign, and salePrice struck through. A plan whose
 * isSelect flag is true gets a primary border. Each card gets a PlanClickListener built from this
 * adapter, its position and 0. OnPlanSelectedListener declares a callback taking the chosen plan,
 * and the listener field holds one, null until set.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.Model.SubscriptionLookModel
import com.galsaza.lookwebshowdata.R

class PlanAdapter(context: Activity, val plans: ArrayList<SubscriptionLookModel>) : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    var listener: OnPlanSelectedListener? = null

    override fun getItemCount(): Int {
        return plans.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PlanViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_plan, null)
        return PlanViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        // Both branches set the background because holders are reused. Without the reset to 0, a
        // recycled card would keep the border of a previously selected plan.
        if (plans[position].isSelect) {
            holder.selectLayout.setBackgroundResource(R.drawable.border_primary)
        } else {
            holder.selectLayout.setBackgroundResource(0)
        }
        holder.planName.text = plans[position].name
        // productName must be non-null or binding throws, while a null name is simply set as the
        // text.
        holder.productName.text = plans[position].productName!!
        holder.mainPrice.text = "₹ " + plans[position].price
        // OR-ing keeps the view's other paint flags. Repeating this on a reused view changes
        // nothing, since the bit is already set.
        holder.cutPrice.paintFlags = holder.cutPrice.paintFlags or STRIKE_THRU_TEXT_FLAG
        holder.cutPrice.text = "₹ " + plans[position].salePrice
        holder.planCard.setOnClickListener(PlanClickListener(this, position, 0))
    }

    interface OnPlanSelectedListener {
        fun onPlanSelected(plan: SubscriptionLookModel)
    }

    inner class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val planName: TextView = view.findViewById(R.id.tvPlanName)
        val mainPrice: TextView = view.findViewById(R.id.tvMainPrices)
        val cutPrice: TextView = view.findViewById(R.id.cutPrices)
        val productName: TextView = view.findViewById(R.id.tvProductName)
        val planCard: CardView = view.findViewById(R.id.cvMainClick)
        val selectLayout: LinearLayout = view.findViewById(R.id.llSelectPlan)
    }
}
