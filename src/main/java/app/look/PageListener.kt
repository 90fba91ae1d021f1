package app.look

/**
 * Receives page events from the view pager layout manager.
 */
interface PageListener {
    fun onFirstPageAttached()

    fun onPageSelected(position: Int)

    /**
     * isForward is true when the layout manager's scrollOffset is zero or positive.
     */
    fun onPageDetached(isForward: Boolean)
}
