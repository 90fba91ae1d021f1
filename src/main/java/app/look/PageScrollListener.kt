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
        if (layoutManager.scrollOffset >= 0) {
            if (layoutManager.pageChangeListener != null) {
                layoutManager.getPosition(view)
                layoutManager
                    .pageChangeListener!!.onPageDetached(true)
            }
        } else {
            if (layoutManager.pageChangeListener != null) {
                layoutManager.getPosition(view)
                layoutManager
                    .pageChangeListener!!.onPageDetached(false)
            }
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
        // onFirstPageAttached fires only when a listener is set and layoutManager.childCount is 1.
        if (layoutManager.pageChangeListener != null && layoutManager.childCount == 1) {
            layoutManager.pageChangeListener!!.onFirstPageAttached()
        }
    }

}
