/*
 * A two-child frame whose top child slides left over a strip pinned to the right edge. onLayout
 * places the strip, then the main view at closedLeft plus offset. A ViewDragHelper drags the main
 * view within the strip's width and settles it on release. Open, close and releases all go through
 * moveTo, which records the state first, notifying stateListener and then the SwipeListener.
 * moveTo then either animates through computeScroll or jumps at once.
 */
package com.elsavio.appointmentmanager.utils.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * A row whose first child is the action strip, kept at the right edge, and whose second child is
 * the main view on top of it. Dragging the main view left reveals the actions.
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface SwipeListener {
        fun onOpened(view: SwipeRevealLayout)
        fun onClosed(view: SwipeRevealLayout)
        fun onSlide(view: SwipeRevealLayout, slideOffset: Float)
    }

    /**
     * The target state, set when moveTo starts, before any slide finishes.
     */
    var isOpened = false
        private set
    var isDragLocked = false
    internal var stateListener: ((Boolean) -> Unit)? = null
    private var swipeListener: SwipeListener? = null
    private var closedLeft = 0
    /**
     * Main view's left minus closedLeft: 0 when closed, -revealWidth when open.
     */
    private var offset = 0

    /**
     * Children are read by index on each access; onLayout and moveTo return early with fewer than
     * two.
     */
    private val secondaryView: View get() = getChildAt(0)
    private val mainView: View get() = getChildAt(1)
    /**
     * Zero until the strip is measured.
     */
    private val revealWidth: Int get() = secondaryView.width

    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = !isDragLocked && child == mainView

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            // Stops a scrolling parent such as a list from taking the gesture back mid-drag.
            parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun getViewHorizontalDragRange(child: View) = revealWidth

        // With closedLeft 0 and a 200-pixel strip, left stays within -200 to 0.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(closedLeft - revealWidth, closedLeft)

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = child.top

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A fling decides by its direction. Otherwise the row opens past half the strip: with
            // a width of 200, offset -120 opens and -80 closes.
            moveTo(if (xvel != 0f) xvel < 0 else offset < -revealWidth / 2, true)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            offset = left - closedLeft
            // Slide fraction: offset -50 of 200 gives 0.25; skipped while the strip has no width.
            if (revealWidth > 0) swipeListener?.onSlide(this@SwipeRevealLayout, -offset.toFloat() / revealWidth)
        }
    })

    private fun targetOffset() = if (isOpened) -revealWidth else 0

    fun setSwipeListener(listener: SwipeListener?) {
        swipeListener = listener
    }

    fun open(animation: Boolean) = moveTo(true, animation)

    fun close(animation: Boolean) = moveTo(false, animation)

    private fun moveTo(open: Boolean, animation: Boolean) {
        setState(open)
        if (childCount < 2) return
        // smoothSlideViewTo returns false when there is nothing to animate; otherwise
        // computeScroll drives the frames. Without animation the main view jumps by the difference
        // to its target.
        if (animation && dragHelper.smoothSlideViewTo(mainView, closedLeft + targetOffset(), mainView.top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            dragHelper.abort()
            offset = targetOffset()
            mainView.offsetLeftAndRight(closedLeft + offset - mainView.left)
        }
    }

    private fun setState(open: Boolean) {
        // Repeated calls with the same state notify nobody.
        if (isOpened == open) return
        isOpened = open
        stateListener?.invoke(open)
        if (open) swipeListener?.onOpened(this) else swipeListener?.onClosed(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (childCount < 2) return
        val rightMargin = (secondaryView.layoutParams as MarginLayoutParams).rightMargin
        // Moves the strip so its right edge sits at the inner right edge: width 1000, no padding
        // or margin and strip right 200 shift it by 800.
        secondaryView.offsetLeftAndRight(right - left - paddingRight - rightMargin - secondaryView.right)
        closedLeft = mainView.left
        // While a drag or settle runs, the current offset is kept so a relayout does not jump the
        // row.
        if (dragHelper.viewDragState == ViewDragHelper.STATE_IDLE) offset = targetOffset()
        mainView.offsetLeftAndRight(offset)
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Always true, so the rest of the gesture keeps arriving here.
        return true
    }
}
