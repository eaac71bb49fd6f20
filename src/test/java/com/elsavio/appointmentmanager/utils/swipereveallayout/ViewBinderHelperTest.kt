/*
 * Robolectric tests of ViewBinderHelper with setOpenOnlyOne(true). Each row is a SwipeRevealLayout
 * with a 200-pixel back view and a full-width front view, laid out at 1000 by 100 and bound under
 * an id. swipeLeft drags it from x 900 to 700. Opening a second row must close the first, and a
 * row locked by id must not move.
 */
package com.elsavio.appointmentmanager.utils.swipereveallayout

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.elsavio.appointmentmanager.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class ViewBinderHelperTest {
    private val helper = ViewBinderHelper().apply { setOpenOnlyOne(true) }

    private fun row(id: String) = SwipeRevealLayout(RuntimeEnvironment.getApplication()).apply {
        addView(View(context), FrameLayout.LayoutParams(200, 100))
        addView(View(context), FrameLayout.LayoutParams(1000, 100))
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 100)
        helper.bind(this, id)
    }

    /**
     * The events are 20 ms apart and move 200 pixels in total, the width of the back view. The y
     * of 50 stays inside the 100-pixel-high row.
     */
    private fun swipeLeft(row: SwipeRevealLayout) {
        listOf(MotionEvent.ACTION_DOWN to 900f, MotionEvent.ACTION_MOVE to 800f, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_UP to 700f)
            .forEachIndexed { i, (action, x) -> row.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, action, x, 50f, 0)) }
    }

    @Test
    fun openingOneRowClosesTheOpenRow() {
        val first = row("0")
        val second = row("1")
        swipeLeft(first)
        assertTrue(first.isOpened)
        swipeLeft(second)
        assertTrue(second.isOpened)
        assertFalse(first.isOpened)
    }

    @Test
    fun lockedRowDoesNotOpen() {
        val locked = row("0")
        helper.lockSwipe("0")
        swipeLeft(locked)
        assertFalse(locked.isOpened)
        // Child 1 is the front view, and a left of 0 means it never moved.
        assertEquals(0, locked.getChildAt(1).left)
    }
}
