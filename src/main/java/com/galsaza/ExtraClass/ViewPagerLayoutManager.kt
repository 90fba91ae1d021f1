package com.galsaza.ExtraClass

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.u_2
import app.look.PageListener
import app.look.PageScrollListener

/**
 * Pages run vertically from top to bottom, not reversed.
 */
class ViewPagerLayoutManager : LinearLayoutManager(
    VERTICAL,
    false
) {
    var pageChangeListener: PageListener? = null
    private var scrollOffset = 0

    private val scrollListener =
        PageScrollListener(this)

    private var snapHelper: u_2 = u_2()

    override fun onAttachedToWindow(view: RecyclerView) {
        snapHelper.a(view)
        // registers the scroll listener straight on the RecyclerView's listener list
        view.apply {
            // The list may still be null at this point, so it is created before the listener is
            // added.
            if (this.P == null) this.P = java.util.ArrayList()
            this.P.add(scrollListener)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // The !! throws if snapHelper.c returns null.
                val position = RecyclerView.l_2.E(snapHelper.c(this)!!)
                // The page callback fires only once scrolling comes to rest and a listener is set.
                if (pageChangeListener != null && v() == 1) {
                    z()
                    pageChangeListener!!.onPageSelected(position)
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                RecyclerView.l_2.E(snapHelper.c(this)!!)
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                RecyclerView.l_2.E(snapHelper.c(this)!!)
            }

        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.s_2, state: RecyclerView.x_2) {
        super.onLayoutChildren(recycler, state)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.s_2,
        state: RecyclerView.x_2
    ): Int {
        // Holds only the latest requested delta, not a running total or the amount consumed:
        // scrolls of 10 then 5 leave 5.
        scrollOffset = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.s_2,
        state: RecyclerView.x_2
    ): Int {
        // Same rule for vertical scrolls.
        scrollOffset = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
