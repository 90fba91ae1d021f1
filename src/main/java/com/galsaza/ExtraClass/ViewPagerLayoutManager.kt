/*
 * Lays out a vertical RecyclerView one page at a time. A PagerSnapHelper attached to the view
 * snaps each scroll onto a single item. When scrolling comes to rest, the snapped item's position
 * goes to pageChangeListener. scrollOffset records the latest scroll delta. A PageScrollListener
 * built on this manager is registered for child attach and detach events.
 */
package com.galsaza.ExtraClass

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.look.PageListener
import app.look.PageScrollListener

class ViewPagerLayoutManager(context: Context) : LinearLayoutManager(
    context, VERTICAL,
    false
) {
    var pageChangeListener: PageListener? = null
    /**
     * Holds only the delta of the most recent scroll call, not a running total: scrolls of 12 then
     * -5 leave -5.
     */
    var scrollOffset = 0

    private val scrollListener =
        PageScrollListener(this)

    /**
     * The same instance is attached in onAttachedToWindow and queried in onScrollStateChanged, so
     * both work against one snapping target.
     */
    private var snapHelper: PagerSnapHelper = PagerSnapHelper()

    override fun onAttachedToWindow(view: RecyclerView) {
        snapHelper.attachToRecyclerView(view)
        // registers the scroll listener straight on the RecyclerView's listener list
        view.addOnChildAttachStateChangeListener(scrollListener)
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // With no page laid out there is no snap view and nothing to report.
                val position = getPosition(snapHelper.findSnapView(this) ?: return)
                // Reports only when exactly one child is laid out, so a rest that still shows
                // parts of two pages sends nothing. A null listener also skips the call.
                if (pageChangeListener != null && childCount == 1) {
                    pageChangeListener!!.onPageSelected(position)
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                snapHelper.findSnapView(this)?.let { getPosition(it) }
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                snapHelper.findSnapView(this)?.let { getPosition(it) }
            }

        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Records the requested dx before the base class scrolls, so it can differ from the
        // distance actually consumed, which the return value gives.
        scrollOffset = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // As with dx, this is the requested distance. For example, asking for 300 near the end of
        // the list may consume less while scrollOffset still reads 300.
        scrollOffset = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
