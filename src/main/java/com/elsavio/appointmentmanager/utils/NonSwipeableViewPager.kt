/*
 * A ViewPager that ignores touch drags, so pages change only when code sets them. It also swaps in
 * a decelerating scroller that fixes every page animation at 350 ms.
 */
package com.elsavio.appointmentmanager.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager : ViewPager {
	constructor(context: Context) : super(context) {
		setMyScroller()
	}
	
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		setMyScroller()
	}
	
	/**
	 * Returning false here still lets child views receive their own touches.
	 */
	override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
		// Never allow swiping to switch between pages
		return false
	}
	
	override fun onTouchEvent(event: MotionEvent): Boolean {
		// Never allow swiping to switch between pages
		return false
	}
	
	// Below added to change the Scrolling Duration of this ViewPager
	private fun setMyScroller() {
		try {
			val viewPager: Class<*> = ViewPager::class.java
			val scroller =
				viewPager.getDeclaredField("mScroller")
			// mScroller is private in ViewPager, so reflection has to open it. If the field is
			// absent, the exception is printed and the default scroller stays.
			scroller.isAccessible = true
			scroller[this] = MyScroller(context)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
	
	inner class MyScroller(context: Context) :
		Scroller(context, DecelerateInterpolator()) {
		override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
			// The requested duration is discarded in favour of 350.
			super.startScroll(startX, startY, dx, dy, 350)
		}
	}
}
