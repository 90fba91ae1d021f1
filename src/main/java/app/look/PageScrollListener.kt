package app.look

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.ExtraClass.ViewPagerLayoutManager

/**
 * Passes child view events of the layout manager's list on to its page listener.
 */
class PageScrollListener(val layoutManager: ViewPagerLayoutManager) :
    RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Reports the scroll direction from the sign of scrollOffset, with 0 counting as forward.
     * Nothing happens when no listener is set.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        val viewPagerLayoutManager = layoutManager
        if (viewPagerLayoutManager.scrollOffset >= 0) {
            val viewPagerLayoutManager2 = layoutManager
            if (viewPagerLayoutManager2.pageChangeListener != null) {
                layoutManager.getPosition(view)
                viewPagerLayoutManager2
                    .pageChangeListener!!.onScrollDirectionChanged(true)
            }
        } else {
            val viewPagerLayoutManager3 = layoutManager
            if (viewPagerLayoutManager3.pageChangeListener != null) {
                layoutManager.getPosition(view)
                viewPagerLayoutManager3
                    .pageChangeListener!!.onScrollDirectionChanged(false)
            }
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
        val viewPagerLayoutManager = layoutManager
        // onLastPageReached fires only when a listener is set and layoutManager.childCount is 1.
        if (viewPagerLayoutManager.pageChangeListener != null && layoutManager.childCount == 1) {
            layoutManager.pageChangeListener!!.onLastPageReached()
        }
    }

}
