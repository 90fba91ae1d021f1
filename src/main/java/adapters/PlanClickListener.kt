package adapters

import android.view.View

/**
 * A tap on a plan card: selects that plan, clears the others, refreshes the list and tells the
 * adapter's listener.
 */
class PlanClickListener(val adapter: PlanAdapter, val position: Int, val variant: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.plans.forEachIndexed { index, plan -> plan.isSelect = index == position }
        adapter.notifyDataSetChanged()
        adapter.listener?.onPlanSelected(adapter.plans[position])
    }
}
