/*
 * A ViewPager whose swipe paging can be switched off with setNoScroll. While noScroll is true,
 * both touch hooks return false, so swipes are neither intercepted nor move pages.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以设置禁止 手势左右滑动的viewpager
 */

public class ViewPagerFixed extends ViewPager {

	public boolean noScroll = false;

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		try {
			if (noScroll)
				return false;
			else
				return super.onInterceptTouchEvent(arg0);
		} catch (IllegalArgumentException e) {
			// An IllegalArgumentException from ViewPager's touch handling is printed, and the
			// event is reported as not handled.
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		try {
			if (noScroll)
				return false;
			else
				return super.onTouchEvent(arg0);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

}
