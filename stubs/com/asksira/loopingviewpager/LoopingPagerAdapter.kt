// Stand-in for com.asksira.android:loopingviewpager's LoopingPagerAdapter (not on Maven Central). Infinite looping
// is not rebuilt: the pager simply runs once over the list, whatever isInfinite says.
package com.asksira.loopingviewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class LoopingPagerAdapter<T>(protected val itemList: List<T>, protected val isInfinite: Boolean) : PagerAdapter() {

    abstract fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View

    abstract fun bindView(convertView: View, listPosition: Int, viewType: Int)

    override fun getCount(): Int = itemList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflateView(0, container, position)
        bindView(view, position, 0)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
