package app.look

/**
 * Receives page events from the view pager layout manager.
 */
interface PageListener {
    fun onLastPageReached()

    fun onPageSelected(i: Int)

    /**
     * isForward is true when the layout manager's scrollOffset is zero or positive.
     */
    fun onScrollDirectionChanged(isForward: Boolean)
}
